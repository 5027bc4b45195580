/*
 * Generic activity base, parameterized by presenter and view binding, that wires Hilt injection
 * into the activity lifecycle. The constructor registers an AddCreditCardListener, which injects
 * once a context is available, through the component that generatedComponent creates lazily with
 * double-checked locking. The ViewModel factory wraps the superclass factory with Hilt's activity
 * factory.
 */
package app.payment.hilt;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.core.mvp.Presenter;

import app.payment.BaseDaldaLixActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AddCreditCardActivityBase<P extends Presenter, VB extends ViewBinding> extends BaseDaldaLixActivity<P, VB> implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked lock in generatedComponent only ever sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by AddCreditCardListener so that injection runs at most once.
     */
    public boolean injected = false;

    public AddCreditCardActivityBase() {
        this.addOnContextAvailableListener(new AddCreditCardListener(this));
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
