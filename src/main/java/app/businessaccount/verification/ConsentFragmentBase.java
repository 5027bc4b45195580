/*
 * Abstract fragment base that gives its subclass a Hilt component and a wrapped context, and
 * injects the fragment once when it attaches. Both onAttach overloads build the context wrapper
 * first and then inject through ConsentFragmentInjector. getContext and onGetLayoutInflater then
 * hand out wrapped contexts. generatedComponent creates its manager lazily under componentLock, so
 * every injection and lookup on one instance shares the same component.
 */
package app.businessaccount.verification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.business_account_verification.ui.BusinessAccountConsentFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ConsentFragmentBase
  extends Fragment
  implements GeneratedComponentManager<Object>
{
  /**
   * Built once by initContextWrapper and kept from then on; onAttach(Activity) compares the
   * activity it wraps with the one being attached.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Holds whether the get-context fix flag is disabled. When true, getContext keeps returning the
   * stored wrapper after the superclass context becomes null.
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
      // Both reads of the superclass context happen only on the first call; later calls keep the
      // first wrapper and flag.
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
    // Returns null before the first attach. After a detach it returns null only when the flag was
    // false; otherwise initContextWrapper does nothing and the old wrapper comes back.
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
      ((ConsentFragmentInjector)generatedComponent()).injectConsentFragment((BusinessAccountConsentFragment)this);
    }
  }
  
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    boolean bool;
    // The check fails when a wrapper already exists for a different activity, meaning the same
    // fragment instance was attached to a second host.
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
      ((ConsentFragmentInjector)generatedComponent()).injectConsentFragment((BusinessAccountConsentFragment)this);
    }
  }
  
  public final LayoutInflater onGetLayoutInflater(Bundle paramBundle)
  {
    LayoutInflater inflater = super.onGetLayoutInflater(paramBundle);
    // Clones the inflater around a wrapper context so that views inflated for this fragment can
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
