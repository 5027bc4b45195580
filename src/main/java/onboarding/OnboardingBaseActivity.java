/*
 * Generic base activity over a presenter and a view binding. It creates one
 * ActivityComponentManager per instance on first request and returns its component. Its
 * constructor registers an OnboardingContextListener, so injection runs once when the context
 * becomes available. Hilt's activity factory wraps the default ViewModel factory.
 */
package onboarding;

import androidx.lifecycle.ViewModelProvider;

import app.core.mvp.BaseActivity;
import app.core.mvp.Presenter;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.HiltViewModelFactories;

@SuppressWarnings("unchecked")
public abstract class OnboardingBaseActivity<P extends Presenter, VB extends ViewBinding> extends BaseActivity<P, VB> implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    @Override
    public final Object generatedComponent(){
        // The volatile check skips the lock once the manager exists. The second check inside the
        // lock stops two threads from each creating one.
        if(this.componentManager == null){
            synchronized (this.lock) {
                if(this.componentManager == null){
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public OnboardingBaseActivity(){
        this.lock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        this.addOnContextAvailableListener(new OnboardingContextListener(this));
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
