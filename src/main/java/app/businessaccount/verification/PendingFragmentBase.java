/*
 * Abstract base over TemplateStateFragment that gives its subclass a Hilt component and a wrapped
 * context, and injects the fragment once on attach. Either onAttach overload builds the wrapper
 * before injecting through PendingFragmentInjector. getContext and onGetLayoutInflater hand out
 * wrapped contexts. generatedComponent builds its manager lazily under componentLock, so one
 * fragment instance reuses a single component.
 */
package app.businessaccount.verification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.galnobex.business_account_verification.ui.BusinessAccountPendingRegistrationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import daldalix.TemplateStateFragment;
import dagger.hilt.internal.Preconditions;

public abstract class PendingFragmentBase
  extends TemplateStateFragment
  implements GeneratedComponentManager<Object>
{
  /**
   * Created once by initContextWrapper and kept; onAttach(Activity) checks that the activity it
   * wraps is the one being attached.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Stores whether the get-context fix flag is disabled. When true, getContext still returns the
   * saved wrapper after the superclass context turns null.
   */
  public boolean contextInjected;
  public volatile FragmentComponentManager fragmentComponentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;
  
  public final void initContextWrapper()
  {
    if (this.contextWrapper == null)
    {
      Context localContext = super.getContext();
      // The superclass context is read only while the wrapper is still null, so later attaches
      // reuse the first wrapper and flag.
      this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(localContext, this);
      this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  public final Object generatedComponent()
  {
    if (this.fragmentComponentManager == null) {
      synchronized (this.componentLock)
      {
        if (this.fragmentComponentManager == null) {
          this.fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.fragmentComponentManager.generatedComponent();
  }
  
  public final Context getContext()
  {
    // Null before the first attach. After a detach it is null only when the flag is false;
    // otherwise the old wrapper is returned unchanged.
    if ((super.getContext() == null) && (!this.contextInjected)) {
      return null;
    }
    initContextWrapper();
    return this.contextWrapper;
  }
  
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  public final void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    initContextWrapper();
    if (!this.injected)
    {
      this.injected = true;
      ((PendingFragmentInjector)generatedComponent()).injectPendingFragment((BusinessAccountPendingRegistrationFragment)this);
    }
  }
  
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    boolean bool;
    // The check fails if a wrapper already exists for another activity, that is, when one fragment
    // instance is attached to a second host.
    if ((this.contextWrapper != null) && (FragmentComponentManager.findActivity(this.contextWrapper) != paramActivity)) {
      bool = false;
    } else {
      bool = true;
    }
    Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!this.injected)
    {
      this.injected = true;
      ((PendingFragmentInjector)generatedComponent()).injectPendingFragment((BusinessAccountPendingRegistrationFragment)this);
    }
  }
  
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
    // Clones the inflater with a wrapper context so that views inflated for this fragment can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
