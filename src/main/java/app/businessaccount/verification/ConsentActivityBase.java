/*
 * Abstract activity base that gives its subclass a Hilt component and view-model factory. The
 * constructor registers a ConsentActivityListener, which reads the injected flag and calls
 * generatedComponent here once a context exists.
 */
package app.businessaccount.verification;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ConsentActivityBase
  extends BaseActivity
  implements GeneratedComponentManager<Object>
{
  /**
   * Volatile so that the double-checked creation in generatedComponent gives other threads a fully
   * built manager. Both null checks are needed: the outer one avoids the lock, and the inner one
   * avoids creating a second manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;
  
  public ConsentActivityBase()
  {
    addOnContextAvailableListener(new ConsentActivityListener(this));
  }
  
  public final Object generatedComponent()
  {
    if (this.componentManager == null) {
      synchronized (this.componentLock)
      {
        if (this.componentManager == null) {
          this.componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }
  
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // Wraps the superclass factory so Hilt can supply view models for this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
