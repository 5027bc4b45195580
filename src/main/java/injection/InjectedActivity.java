/*
 * Base activity that creates its Hilt ActivityComponentManager lazily and injects the activity
 * once its context becomes available. The constructor registers a Pending3dAuthContextListener,
 * which reads and sets injected and calls generatedComponent. The default ViewModel factory is
 * wrapped by Hilt's activity factory.
 */
package injection;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedActivity extends BaseActivity
        implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Read and set by Pending3dAuthContextListener so that injection happens at most once per
     * instance.
     */
    public boolean injected = false;

    public InjectedActivity() {
        addOnContextAvailableListener(new Pending3dAuthContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked volatile read skips the lock once the manager exists. The second check
        // under the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
