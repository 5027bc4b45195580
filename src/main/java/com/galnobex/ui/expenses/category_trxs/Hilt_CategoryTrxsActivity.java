/*
 * Wires dependency injection into the category transactions activity. A context-available listener
 * registered in the constructor triggers inject during creation, and the injected flag makes
 * repeat calls do nothing. inject casts the generated component to
 * CategoryTrxsActivity_GeneratedInjector and passes this activity in. The ActivityComponentManager
 * is created lazily on first use and then cached, and the default ViewModel factory is wrapped so
 * ViewModels can be supplied from this component.
 */
package com.galnobex.ui.expenses.category_trxs;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_CategoryTrxsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_CategoryTrxsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
    return lazyComponentManager();
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((CategoryTrxsActivity_GeneratedInjector) generatedComponent()).injectCategoryTrxsActivity((CategoryTrxsActivity) this);
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
    // The volatile read skips locking once the manager exists; the repeated check inside the lock
    // ensures only one manager is ever created when threads race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
