package app.di2;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Pairs the app component with one KycComponentImpl, both fixed at construction; builds the
 * graph of the activity given.
 */
public final class ScopedComponents implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final KycComponentImpl activityComponent;
    public Activity activity;

    public ScopedComponents(AppComponent appComponent, KycComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ScopedComponents activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponentImpl build() {
        return new ActivityComponentImpl(appComponent, activityComponent, activity);
    }
}
