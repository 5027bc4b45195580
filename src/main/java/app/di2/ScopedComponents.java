package app.di2;

/**
 * Pairs the app component with one KycComponentImpl, both fixed at construction.
 */
public final class ScopedComponents {
    public final AppComponent appComponent;
    public final KycComponentImpl activityComponent;

    public ScopedComponents(AppComponent appComponent, KycComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
