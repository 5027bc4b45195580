/*
 * Fragment base that, like Hilt's generated bases, builds its component lazily and swaps the host
 * context for a wrapper. It injects the subclass, which must be a ProfileFragment, through the
 * component's FragmentInjector. Both onAttach overloads create the wrapper before injecting and
 * share the injected flag, so injection runs once per instance. getContext, the layout inflater
 * and the view-model factory route through the wrapper or Hilt's factory.
 */
package app.profile.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.profile.ui.ProfileFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import viewmodel.HiltViewModelFactories;

/**
 * Base fragment that sets up the Hilt component and context wrapper and injects
 * {@link ProfileFragment} once.
 */
public abstract class InjectableFragment extends Fragment
    implements GeneratedComponentManager {
  
  /**
   * Lock for the double-checked creation of the component manager.
   */
  public final Object componentLock = new Object();
  
  /**
   * Volatile so that the double-checked locking sees a fully created manager.
   */
  public volatile FragmentComponentManager componentManager;
  
  /**
   * Null until ensureContext first runs, and reused after that.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Set only inside ensureContext after the wrapper exists. When true, getContext keeps returning
   * the wrapper after the host context is gone.
   */
  public boolean contextReady;
  
  /**
   * Shared by both onAttach overloads, so a second attach does not inject again.
   */
  public boolean injected = false;
  
  public InjectableFragment() {
  }

  public InjectableFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second check stops two threads from each creating one.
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
    // If contextReady is true, the wrapper already exists, so ensureContext below does nothing and
    // the wrapper is returned even without a host context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models can be created for this fragment.
    return HiltViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // The wrapper must exist before injection so the component is built with it in place.
    super.onAttach(context);
    ensureContext();
    // Inject only on the first attach.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectProfileFragment((ProfileFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // A re-attach may only come from the activity behind the existing wrapper. The first attach
    // passes because the wrapper is still null.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");

    ensureContext();

    // Inject only on the first attach.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectProfileFragment((ProfileFragment) this);
    }
  }

  // Inflater bound to the fragment's context wrapper.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call creates a fresh wrapper around the inflater instead of reusing contextWrapper.
    return layoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public final void ensureContext() {
    // Runs at most once per instance. getContext and both onAttach overloads call it, so the first
    // of these to run creates the wrapper.
    if (contextWrapper == null) {
      final Context parentContext = super.getContext();
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, /* fragment= */ this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
