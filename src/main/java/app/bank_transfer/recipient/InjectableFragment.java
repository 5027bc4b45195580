/*
 * Base NavHostFragment that provides a Hilt fragment component, injects the fragment once when it
 * attaches, and hands out a wrapped context. Both onAttach overloads build the context wrapper
 * first. They then cast the lazily created component to FragmentInjector and inject this as a
 * BankTransferRecipientFragment, guarded by the injected flag. getContext and onGetLayoutInflater
 * return contexts wrapped by FragmentComponentManager, so views and lookups made through them see
 * this fragment's component.
 */
package app.bank_transfer.recipient;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.common.AppHelpers;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodel.HiltViewModelFactories;

public abstract class InjectableFragment extends NavHostFragment implements GeneratedComponentManager {
  /**
   * Built once in ensureContextWrapper and reused after that; getContext returns it in place of
   * the base context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, taken when the
   * wrapper is built.
   */
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
      if (this.componentManager == null) {
          synchronized (this.componentLock) {
              if (this.componentManager == null) {
                  this.componentManager = new FragmentComponentManager(this);
              }
          }
      }
    return this.componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and contextReady is false. Otherwise the
    // wrapper is returned, so with contextReady true a wrapper can still be handed out after the
    // base context is gone.
    if (super.getContext() == null && !this.contextReady) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection, because injected members may use getContext.
    ensureContextWrapper();
    if (!this.injected) {
      this.injected = true;
      ((FragmentInjector)this.generatedComponent()).inject((BankTransferRecipientFragment)this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity = true;
      // If a wrapper was built earlier, it must belong to this same activity; attaching to a
      // different activity fails the state check below.
      if (!(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
          sameActivity = false;
      }
      AppHelpers.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureContextWrapper();
      if (!this.injected) {
          this.injected = true;
          ((FragmentInjector)this.generatedComponent()).inject((BankTransferRecipientFragment)this);
      }
  }

  public final void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      // Uses super.getContext rather than this.getContext, because the override calls
      // ensureContextWrapper and would recurse while the wrapper is still null.
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
