/*
 * Fragment base that injects the crypto order details fragment on its first attach, through a
 * lazily created fragment component. Both getContext and the layout inflater hand out a context
 * wrapper tied to this fragment. ensureComponentContext builds that wrapper once, during attach.
 * Reattaching to a different activity fails a state check, and the default ViewModel factory is
 * wrapped too.
 */
package app.fragment3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.crypto_currencies.orders.details.ui.CryptoOrderDetailsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.common.AppHelpers;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class that injects {@link CryptoOrderDetailsFragment} when it is attached.
 */
public abstract class CydeTo extends Fragment
    implements GeneratedComponentManager<Object> {
  /** Constructs a {@link CydeTo}. */
  public CydeTo() {}

  /** Constructs a {@link CydeTo} with the given content layout. */
  public CydeTo(int contentLayoutId) {
    super(contentLayoutId);
  }

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;
  public ViewComponentManager.FragmentContextWrapper fragmentContext;
  public boolean contextInitialized;

  @Override
  public final Context getContext() {
    // After detach the base context is null. The wrapper is still returned then only if
    // contextInitialized was set from the fix flag during attach.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureComponentContext();
    return fragmentContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the Fragment gets attached again to a different Activity
    boolean isParentHiltContext =
        fragmentContext == null
            || FragmentComponentManager.findActivity(fragmentContext) == activity;
    // A first attach always passes because no wrapper exists yet. Later attaches pass only when
    // the wrapper's activity is this same activity.
    AppHelpers.checkState(
        isParentHiltContext,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentContext();
    // The flag limits injection to one run. The base onAttach(Context) calls the Activity
    // overload, so both paths can run for a single attach.
    if (!injected) {
      injected = true;
      ((CryptoOrderDetailsFragmentInjector) generatedComponent())
          .injectCryptoOrderDetailsFragment((CryptoOrderDetailsFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((CryptoOrderDetailsFragmentInjector) generatedComponent())
          .injectCryptoOrderDetailsFragment((CryptoOrderDetailsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater makes views inflated by this fragment see the fragment's wrapped
    // context rather than the base inflater's.
    return baseInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Same double-checked locking as the activity. The second check inside the lock stops two
    // threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureComponentContext() {
    // Built once. The fix flag is read from the base context at that moment and keeps that value
    // for the fragment's life.
    if (fragmentContext == null) {
      fragmentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }
}
