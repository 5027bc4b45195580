/*
 * Activity base that lazily builds one ActivityComponentManager and hands injection to a
 * ContextAvailableListener registered in its constructor. Injection therefore runs when a context
 * first becomes available, not in an overridden method.
 */
package app.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.core.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {

  /**
   * Volatile, so the double-checked creation below publishes a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Read and set by ContextAvailableListener, so injection happens only once.
   */
  public boolean injected = false;

  public BaseHiltActivity() {
    // Registering here, in the constructor, ensures the listener exists before any context is
    // dispatched.
    this.addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels can come from the component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
