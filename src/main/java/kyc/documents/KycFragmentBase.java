/*
 * Adds Hilt injection to a fragment and gives it a wrapped context. On attach it wraps the host
 * context once and lazily creates the fragment component under a lock. It then injects this
 * fragment, cast to KYCDocumentsNeededFragment, through KycFragmentInjector once. getContext and
 * onGetLayoutInflater return the wrapper, and the default view-model factory is wrapped by
 * HiltViewModelFactories.
 */
package kyc.documents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.kyc.documents_needed.ui.KYCDocumentsNeededFragment;

import app.common.AppHelpers;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodel.HiltViewModelFactories;

public abstract class KycFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before inject runs; both onAttach overloads check it.
     */
    public boolean injected;
    public boolean disableGetContextFix;

    public KycFragmentBase() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            // The wrapper and the flag are set together, once; later calls leave them unchanged.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // No host context gives null, unless the fix flag was read as disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // The androidx Fragment.onAttach(Context) calls onAttach(Activity) when the fragment is
        // hosted by an activity, so injection usually already happened there and the flag skips it
        // here.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((KycFragmentInjector)this.generatedComponent()).inject((KYCDocumentsNeededFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapper, so inflated views see it.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Passes a layout resource id to Fragment, which inflates that layout in the default
     * onCreateView; the rest matches the no-argument constructor.
     */
    public KycFragmentBase(int n) {
        super(n);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper bound to a different activity means the fragment was retained across
        // activities, and it fails this check.
        AppHelpers.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            // KycFragmentInjector needs the concrete KYCDocumentsNeededFragment; other subclasses
            // fail the cast.
            this.injected = true;
            ((KycFragmentInjector)this.generatedComponent()).inject((KYCDocumentsNeededFragment)this);
        }
    }
}
