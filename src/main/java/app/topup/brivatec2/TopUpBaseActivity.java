/*
 * Base activity that creates one ActivityComponentManager per instance on first request and hands
 * out its component. The constructor registers a context listener, so injection runs once the
 * activity's context is ready. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package app.topup.brivatec2;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.HiltViewModelFactories;

@SuppressWarnings("unchecked")
public abstract class TopUpBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public final Object lock;
    public volatile ActivityComponentManager componentManager;
    public boolean injected;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the recheck under the lock stops two threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public TopUpBaseActivity() {
        this.lock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        this.addOnContextAvailableListener(new TopUpActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
