/*
 * Wires dependency injection into the expenses activity. The constructor registers a listener that
 * calls inject once the activity gets its context, so fields are injected during creation. inject
 * casts the cached component to ExpensesActivity_GeneratedInjector and runs once, guarded by the
 * injected flag. The component manager is built on first use and reused, and the default ViewModel
 * factory is wrapped so ViewModels can come from the same component.
 */
package com.galnobex.ui.expenses;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.payment.LocalizedActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ExpensesActivity extends LocalizedActivity implements GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_ExpensesActivity() {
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
      ((ExpensesActivity_GeneratedInjector) generatedComponent()).injectExpensesActivity((ExpensesActivity) this);
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked check see a fully built
    // manager, and the second check under the lock stops two threads from each creating one.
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
