/*
 * Base fragment that wires a MitaVioListFragment into Hilt. It lazily builds a
 * FragmentComponentManager, wraps the host context so the fragment and its inflated views resolve
 * dependencies from the fragment component, and injects the fragment the first time it attaches.
 * Either onAttach overload calls initContext before injecting, so the wrapper exists before
 * getContext or the layout inflater need it.
 */
package app.mitavio.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.kyc.pep.categories.ui.MitaVioListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.common.AppHelpers;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/** A base class for {@link MitaVioListFragment} that injects its Hilt dependencies once attached.
 */
public abstract class MitaVioListCydeTo extends Fragment
    implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set together with the wrapper from Hilt's FragmentGetContextFix flag; when true, getContext
   * keeps returning the wrapper even after the base context has gone null.
   */
  public boolean hiltContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public MitaVioListCydeTo() {
    super();
  }

  public MitaVioListCydeTo(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field: threads racing here build at most one manager,
    // and later calls skip the lock.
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
    if (super.getContext() == null && !hiltContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment that already has a context wrapper must not be attached to a different activity.
      ViewComponentManager.FragmentContextWrapper contextWrapper1 = this.contextWrapper;
      // True on the first attach, or when the activity behind the existing wrapper is the same
      // instance as the one now attaching.
      final boolean checkState = contextWrapper1 == null || FragmentComponentManager.findActivity(contextWrapper1) == activity;

    AppHelpers.checkState(
        checkState,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    // The flag is set before injecting, so any later onAttach, from either overload, skips
    // injection.
    if (!injected) {
      injected = true;
      ((ListFragmentInjector) generatedComponent()).injectListFragment((MitaVioListFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((ListFragmentInjector) generatedComponent()).injectListFragment((MitaVioListFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater is cloned onto a fresh Hilt wrapper, so views inflated with it can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
