/*
 * Gives an activity a lazily built Hilt component manager and a Hilt view-model factory. Its
 * constructor registers a listener that injects the activity once its context is available.
 */
package blocked;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a_2;

import app.core.mvp.Presenter;
import app.payment.BaseDaldaLixActivity;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for the blocked activity; injection runs once a context is available.
 */
public abstract class BaseBlockedActivity<P extends Presenter, VB extends ViewBinding> extends BaseDaldaLixActivity<P, VB> implements GeneratedComponentManager<Object> {

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final Object componentLock = new Object();
	public volatile a_2 componentManager;
	public boolean injected;

	/**
	 * Registered at construction so it is in place before the context-available callbacks fire,
	 * and the listener sets injected itself.
	 */
	public BaseBlockedActivity() {
		this.injected = false;
		addOnContextAvailableListener(new BlockedActivityContextListener(this));
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking on the volatile field builds one manager even under concurrent
		// calls.
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = new a_2(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}
}
