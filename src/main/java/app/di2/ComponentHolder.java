package app.di2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Holds one AppComponent reference, set once in the constructor; builds the graph that an
 * activity keeps across configuration changes.
 */
public final class ComponentHolder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public KycComponentImpl build() {
        return new KycComponentImpl(appComponent);
    }
}
