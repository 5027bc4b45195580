/*
 * Base activity that owns a lazily built Hilt activity component and connects it to injection and
 * to ViewModel creation. The constructor registers an ActivityContextListener, which calls
 * generatedComponent and injects at most once. getDefaultViewModelProviderFactory wraps the
 * default factory with Hilt's activity factory.
 */
package app.bank_transfer.recipient;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.HiltViewModelFactories;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set by ActivityContextListener before injecting, so injection happens at most once.
   */
  public boolean injected = false;

  public InjectableActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
      // Double-checked locking: the volatile field and the lock make sure only one manager is
      // created, even if several threads ask at once.
      if (this.componentManager == null) {
          synchronized (this.componentLock) {
              if (this.componentManager == null) {
                  this.componentManager = new ActivityComponentManager(this);
              }
          }
      }
    return this.componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
