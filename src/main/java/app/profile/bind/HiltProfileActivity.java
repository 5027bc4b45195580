/*
 * Base activity that connects the profile screen to Hilt. The constructor registers a listener
 * that injects the activity once its context is available. generatedComponent() supplies the
 * component that the listener casts and injects through. The default view-model factory is wrapped
 * by Hilt's activity factory. The component manager is created lazily under a lock, so the first
 * call from any thread builds it exactly once.
 */
package app.profile.bind;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltProfileActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so that a thread reading a non-null manager outside the lock also sees it fully
     * constructed.
     */
    public volatile ActivityComponentManager hiltManager;
    public final Object managerLock = new Object();
    /**
     * ProfileInjectionListener sets this before injecting, so repeated context-available callbacks
     * inject only once.
     */
    public boolean injected = false;

    public HiltProfileActivity() {
        addOnContextAvailableListener(new ProfileInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (this.hiltManager == null) {
            final Object obj = this.managerLock;
            synchronized (obj) {
                if (this.hiltManager == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // outer check from building two managers.
                    this.hiltManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.hiltManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory appFactory = super.getDefaultViewModelProviderFactory();
        // The superclass factory is handed to Hilt's wrapper as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, appFactory);
    }
}
