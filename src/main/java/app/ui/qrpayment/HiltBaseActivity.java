/*
 * Base activity that builds its dependency component on demand and injects itself once, through a
 * context-available listener registered at construction. The component manager is created under a
 * lock with a second null check, so concurrent first calls share one manager. View models come
 * from a factory that Hilt wraps around the default one.
 */
package app.ui.qrpayment;

import androidx.lifecycle.ViewModelProvider;

import app.payment.LocalizedActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity
        extends LocalizedActivity
        implements GeneratedComponentManager<Object> {
  // Created lazily in generatedComponent().
  public volatile ActivityComponentManager componentManager;

  public final Object lock;

  /**
   * Set by the listener on the first available context, so injection never runs twice even if
   * context becomes available again.
   */
  public boolean injected;

  public HiltBaseActivity() {
    lock = new Object();
    injected = false;
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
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
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }
}
