package app.di2;

import builders.ViewModelScopeBuilder;

/**
 * A ViewModelScopeBuilder holding the app component and one KycComponentImpl, both fixed at
 * construction.
 */
public final class ViewModelComponents implements ViewModelScopeBuilder {
    public final AppComponent appComponent;
    public final KycComponentImpl activityComponent;

    public ViewModelComponents(AppComponent appComponent, KycComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
