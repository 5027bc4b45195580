/*
 * Base fragment that creates its dependency component lazily, wraps its context so views see the
 * component, and injects the fragment once on first attach. Both onAttach overloads build the
 * context wrapper before injecting. getContext and onGetLayoutInflater then hand out that wrapper
 * in place of the host context. The Activity overload also refuses reattachment to a different
 * activity.
 */
package app.ui.verification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.mvp.Presenter;
import app.payment.BaseDaldaLixFragment;

import com.galnobex.ui.payment.profileverification.neededdocuments.NeededDocumentsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment<P extends Presenter>
        extends BaseDaldaLixFragment<P>
        implements GeneratedComponentManager<Object> {
  /**
   * Built once by ensureContextWrapper from the host context and returned by every later
   * getContext call.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Result of the get-context flag check; when true, getContext keeps returning the wrapper even
   * after the host context is gone.
   */
  public boolean hasParentContext;

  // Created lazily in generatedComponent().
  public volatile FragmentComponentManager componentManager;

  public final Object lock;

  public boolean injected;

  public HiltBaseFragment() {
    lock = new Object();
    injected = false;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        // The second null check inside the lock keeps two racing threads from each creating a
        // manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Returns the context wrapper of this fragment, or {@code null} while the fragment has no
   * context and {@code hasParentContext} is not set.
   */
  @Override
  public final Context getContext() {
    // Example: after detach super.getContext() is null, so with the flag false this returns null
    // rather than the old wrapper.
    if (super.getContext() == null && !this.hasParentContext) {
      return null;
    }

    ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a context wrapper so views inflated from it resolve this
    // fragment's component.
    return cloneInContext.cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The cast means only a NeededDocumentsFragment can be injected here; the flag stops a
    // repeated attach from injecting again.
    if (!injected) {
      injected = true;
      ((FragmentComponent) generatedComponent()).inject((NeededDocumentsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper already exists, its activity must be the one attaching now; otherwise the state
    // check fails before any injection.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentComponent) generatedComponent()).inject((NeededDocumentsFragment) this);
    }
  }

  private void ensureContextWrapper() {
    // Runs only once, so later calls keep the first wrapper and its base context never changes
    // after the first attach.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
