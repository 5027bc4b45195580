/*
 * Base fragment that wires Hilt injection into a fragment. It builds a FragmentComponentManager
 * lazily, wraps the fragment's context in a FragmentContextWrapper and injects itself once on
 * attach through SourceOfFundsInjector, casting itself to BankTransferSourceOfFundsFragment. Both
 * onAttach overloads call initContext before injecting, so the wrapper exists before any injected
 * code runs. getContext, the layout inflater and the default ViewModel factory all go through the
 * wrapper or through Hilt's factory.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;

import com.galnobex.bank_transfer.source_of_funds.select.ui.BankTransferSourceOfFundsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends Fragment
    implements GeneratedComponentManager {
  /** The ViewComponentManager.FragmentContextWrapper instance. */
  public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
  /** When set, getContext() returns the wrapper even while super.getContext() is null. */
  public boolean contextInjected;
  /** The lazily created component manager. */
  public volatile FragmentComponentManager componentManager;
  /** The lock for creating the component manager. */
  public final Object componentLock = new Object();
  /** Whether the fragment has been injected or not. */
  public boolean injected = false;

  /** The constructor that matches the original Fragment constructor. */
  public InjectableFragment() {}

  /** The constructor that matches the original Fragment constructor. */
  public InjectableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking. The field is volatile, and the second null check inside the lock
    // means at most one manager is created even when two threads race here.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null, so null is returned unless initContext has set
    // contextInjected from FragmentGetContextFix.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContext();
    return componentContextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper tied to this fragment, so views inflated from it see
    // that wrapper as their context.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is created first, then the injected flag makes injectFragment run at most once
    // across both onAttach overloads.
    initContext();
    if (!injected) {
      injected = true;
      ((SourceOfFundsInjector) generatedComponent()).injectFragment((BankTransferSourceOfFundsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper from an earlier attach must belong to the same activity; a different activity
    // fails this check with the given message.
    AppHelpers.checkState(
        componentContextWrapper == null
            || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    if (!injected) {
      injected = true;
      ((SourceOfFundsInjector) generatedComponent()).injectFragment((BankTransferSourceOfFundsFragment) this);
    }
  }

  /**
   * Creates the wrapper only on the first call; later calls keep the first wrapper and the
   * contextInjected value.
   */
  public final void initContext() {
    if (componentContextWrapper == null) {
      componentContextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is layered over the default factory from Fragment, so ViewModels can
    // receive injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
