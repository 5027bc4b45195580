/*
 * Base activity that owns its component manager and registers the injection listener in the
 * constructor, so injection runs once the context is available. It also routes default ViewModel
 * creation through Hilt's activity factory.
 */
package app.core.base;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.BaseActivity;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object>
{
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    
    public final Object lock;
    /**
     * Set by ActivityContextListener to prevent a second injection.
     */
    public boolean injected;
    
    public InjectableActivity()
    {
        this.lock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }
    
    @Override
    public final Object generatedComponent()
    {
        // Lock-free fast path after the first call; the inner check stops two threads from both
        // creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt can supply ViewModels and fall back to the default
        // ones.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
