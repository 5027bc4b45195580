/*
 * Activity base that wires Hilt injection into the activity lifecycle. The constructor registers a
 * HiltActivityListener, which injects once a context is available, through the component that
 * generatedComponent creates lazily. The ViewModel factory wraps the superclass factory with
 * Hilt's activity factory.
 */
package app.common;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked lock in generatedComponent only ever sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by HiltActivityListener so that injection runs at most once.
     */
    public boolean injected = false;

    public HiltActivityBase() {
        this.addOnContextAvailableListener(new HiltActivityListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two racing threads from both creating a
            // manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
