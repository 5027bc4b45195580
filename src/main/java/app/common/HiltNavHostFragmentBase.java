/*
 * NavHostFragment base that supplies Hilt's fragment component. It wraps the host context once in
 * a FragmentContextWrapper and lazily creates the FragmentComponentManager under a lock. It
 * injects itself through FragmentInjector the first time either onAttach overload runs.
 * getContext, onGetLayoutInflater and the ViewModel factory all route through the Hilt wrapper or
 * factory, so views and ViewModels see the component.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.galnobex.loyalty_cards.manage_card.ui.ManageLoyaltyCardNavHostFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltNavHostFragmentBase extends NavHostFragment implements GeneratedComponentManager {

    /**
     * Created once by initializeContext and kept afterwards; null until the first attach or a
     * getContext call with a host context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is created; false until then.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentComponentLock = new Object();
    /**
     * Shared by both onAttach overloads, so only the first to run injects.
     */
    public boolean injected = false;

    public final Object generatedComponent() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.fragmentComponentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    public final Context getContext() {
        // If there is no host context and the fix has not been disabled, this returns null instead
        // of building a wrapper. When the fix is disabled, the wrapper built earlier is returned
        // even after the host context is gone.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.componentContext;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        // Runs only on the first call; later calls keep the existing wrapper even if the host
        // context has changed.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ManageLoyaltyCardNavHostFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so views it inflates resolve the fragment
        // component from their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // A retained fragment must not be attached again to a different activity
        AppHelpers.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Initialization and injection mirror onAttach(Context); the injected flag keeps this from
        // injecting a second time.
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((ManageLoyaltyCardNavHostFragment) this);
        }
    }
}
