/*
 * Collects a SavedStateHandle and a ViewModelLifecycle through chained setters. build() then
 * creates a ViewModelComponentImpl from them and the two fixed components.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * A ViewModelComponentBuilder holding the app component and one KycComponentImpl, both fixed at
 * construction.
 */
public final class ViewModelComponents implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final KycComponentImpl activityComponent;
    /**
     * Both fields stay null until their setters run, and build passes whatever is stored, null
     * included.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponents(AppComponent appComponent, KycComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelComponents savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponents viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }

    /**
     * Each call makes a new component. Setter calls made between builds replace the stored values
     * for the next build.
     */
    @Override
    public ViewModelComponentImpl build() {
        return new ViewModelComponentImpl(appComponent, activityComponent, savedStateHandle, viewModelLifecycle);
    }
}
