/*
 * Gives the source-of-funds activity its Hilt component and injection. The constructor registers a
 * context-available listener that gets the component through generatedComponent and injects the
 * activity with it. The default view-model factory is wrapped by Hilt's activity factory.
 */
package sourceoffunds;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;
import com.galnobex.bank_transfer.source_of_funds.BankTransferSourceOfFundsActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import fundsource.FundSourceActivityInjector;
import viewmodel.HiltViewModelFactories;

/**
 * Hilt base class for {@link BankTransferSourceOfFundsActivity}: injects once, when the context
 * becomes available, and builds its component manager lazily.
 */
public abstract class SourceOfFundsActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager another thread
     * has fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SourceOfFundsActivityBase() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                // Set before injecting, so any later context-available callback skips injection.
                injected = true;
                ((FundSourceActivityInjector) generatedComponent()).injectBankTransferSourceOfFundsActivity((BankTransferSourceOfFundsActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory is built around the superclass's default factory.
        return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
