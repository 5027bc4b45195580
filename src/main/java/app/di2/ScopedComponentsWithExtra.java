/*
 * Fragment-graph builder: fragment(...) records the fragment, and build() passes it with the three
 * components to a new FragmentComponentImpl.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Works like ScopedComponents plus an ActivityComponentImpl; all three references are fixed at
 * construction. Builds the graph of the fragment given.
 */
public final class ScopedComponentsWithExtra implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final KycComponentImpl activityComponent;
    public final ActivityComponentImpl extraComponent;
    /**
     * Null until fragment(...) is called. build does not check it, so calling build first passes
     * null along.
     */
    public Fragment fragment;

    public ScopedComponentsWithExtra(AppComponent appComponent, KycComponentImpl activityComponent, ActivityComponentImpl extraComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.extraComponent = extraComponent;
    }

    @Override
    public ScopedComponentsWithExtra fragment(Fragment fragment) {
        this.fragment = fragment;
        // Returning this lets callers chain fragment(f).build().
        return this;
    }

    /**
     * Each build creates a new component but reuses the stored fragment, so a second build without
     * fragment(...) targets the same fragment.
     */
    @Override
    public FragmentComponentImpl build() {
        return new FragmentComponentImpl(appComponent, activityComponent, extraComponent, fragment);
    }
}
