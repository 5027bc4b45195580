/*
 * Base for send-money activities that wires Hilt in by hand: the constructor registers the
 * listener that triggers injection, generatedComponent lazily builds one component manager per
 * activity, and the default ViewModel factory is wrapped so Hilt can supply view models.
 */
package app.p2p2;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BackLockedActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import app.presenter.BasePresenter;
import viewmodel.HiltViewModelFactories;

public abstract class SendMoneyBaseActivity<P extends BasePresenter> extends BackLockedActivity<P> implements GeneratedComponentManager {

    public final Object componentLock = new Object();

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager = null;
    public boolean injected = false;

    public SendMoneyBaseActivity() {
        addOnContextAvailableListener(new ComponentContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes the unlocked read see a fully built manager, and
        // the lock keeps concurrent first calls from building two.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
