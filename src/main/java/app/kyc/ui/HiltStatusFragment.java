/*
 * Supplies Hilt injection to KYCStatusFragment. On attach, it wraps the host context, lazily
 * builds a FragmentComponentManager, and injects the fragment once through StatusFragmentInjector.
 * getContext and onGetLayoutInflater hand out the wrapped context, so lookups and inflated views
 * resolve against the fragment's component. The default ViewModel factory is routed through Hilt's
 * fragment factory.
 */
package app.kyc.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.galnobex.kyc.status.ui.KYCStatusFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltStatusFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltStatusFragment() {
    }

    public HiltStatusFragment(int i) {
        super(i);
    }

    public final Object generatedComponent() {
        // The unlocked check skips synchronization once the manager exists; the locked recheck
        // stops racing threads from creating two.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // Before attachment the base context is null, and null is returned unless contextInjected
        // was set; otherwise the wrapper is built or reused.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Rejects reattachment to a different activity, because the wrapper built on first attach
        // would still point at the old one.
        AppHelpers.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag limits injection to the first attach; the cast requires the concrete
        // fragment to be a KYCStatusFragment.
        if (!this.injected) {
            this.injected = true;
            ((StatusFragmentInjector) generatedComponent()).inject((KYCStatusFragment) this);
        }
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The same one-time injection as the Activity overload, for the Context-based attach
        // callback.
        if (!this.injected) {
            this.injected = true;
            ((StatusFragmentInjector) generatedComponent()).inject((KYCStatusFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapper so that inflated views can reach the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        // Built only once; later calls keep the first wrapper even if the base context changes.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the getContext fix is disabled for this context, which lets
            // getContext return the wrapper when the base context is null.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
