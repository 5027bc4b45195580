// Stand-in for Hilt's ApplicationComponentManager under its shortened name: hands on to the real (final) class.
package dagger.hilt.android.internal.managers;

import dagger.hilt.internal.GeneratedComponentManager;

public final class d implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager manager;

    public d(ComponentSupplier componentCreator) {
        manager = new ApplicationComponentManager(componentCreator);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
