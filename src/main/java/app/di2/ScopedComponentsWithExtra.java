package app.di2;

/**
 * Works like ScopedComponents plus an ActivityComponentImpl; all three references are fixed at
 * construction.
 */
public final class ScopedComponentsWithExtra {
    public final AppComponent appComponent;
    public final KycComponentImpl activityComponent;
    public final ActivityComponentImpl extraComponent;

    public ScopedComponentsWithExtra(AppComponent appComponent, KycComponentImpl activityComponent, ActivityComponentImpl extraComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.extraComponent = extraComponent;
    }
}
