/*
 * Builds this activity's Hilt component on first need and uses it to fill the activity's fields
 * once, when its context first becomes available. generatedComponent creates one
 * ActivityComponentManager, shared through componentManager and guarded by lock. The view-model
 * factory is the default one passed through HiltViewModelFactories.
 */
package actions;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.HiltViewModelFactories;

/** The Hilt base of ChooseTopUpMethodActivity: injects it through ChooseTopUpMethodInjector once its context is available. */
public abstract class TopUpBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public TopUpBaseActivity() {
        // Only ChooseTopUpMethodActivity may extend this class, since the cast below throws for
        // any other subclass.
        addOnContextAvailableListener(context -> {
            // The flag keeps injection to the first call if the listener fires again.
            if (!injected) {
                injected = true;
                ((ChooseTopUpMethodInjector) generatedComponent()).inject((ChooseTopUpMethodActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: the unlocked read skips the lock once the manager exists,
            // and the second check stops two racing threads from each building one.
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
