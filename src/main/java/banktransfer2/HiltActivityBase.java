/*
 * Hilt base for activities built on BankTransferPromptActivity. The constructor registers a
 * listener that injects the activity once its context exists, and the component it injects from is
 * created lazily here on first request.
 */
package banktransfer2;

import androidx.lifecycle.ViewModelProvider;

import app.plans.upgrade.BankTransferPromptActivity;
import app.plans.upgrade.PlanViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A base class for Activities that will have their Hilt dependencies injected through
 * {@link FreeBankTransfersInjector}.
 */
public abstract class HiltActivityBase<VM extends PlanViewModel> extends BankTransferPromptActivity<VM> implements
    GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * Shared with ActivityContextListener, which checks and sets it so injection happens once per
   * instance.
   */
  public boolean injected = false;

  public HiltActivityBase() {
    super();
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field means concurrent first calls create one
    // ActivityComponentManager.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with the activity-scoped one from DefaultViewModelFactories.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
