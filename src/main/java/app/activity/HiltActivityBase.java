/*
 * Base activity that lazily builds its component manager and exposes the generated component. Its
 * constructor registers a context listener, so injection runs when the context arrives. Default
 * ViewModel factory lookups go through the Hilt activity factory, which wraps the factory the
 * superclass provides.
 */
package app.activity;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.a_2;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager {
  public HiltActivityBase() {
    addOnContextAvailableListener(new ActivityContextListener(this));
  }

  public volatile a_2 componentManager;
  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check stops two threads from each creating a manager.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = new a_2(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  /**
   * ActivityContextListener reads and sets this flag to avoid injecting twice.
   */
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
