/*
 * Adds Hilt field injection to a fragment and gives it a wrapped context. On attach, the host
 * context is wrapped once. The fragment component is then built lazily under a lock, cast to
 * FragmentInjector and asked to inject once. getContext and onGetLayoutInflater expose the wrapper
 * instead of the raw host context, and the default view-model factory passes through
 * HiltViewModelFactories.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import daldalix.DaldaLixFragment;

import viewmodel.HiltViewModelFactories;

public abstract class InjectableFragmentBase extends DaldaLixFragment implements GeneratedComponentManager {
    /**
     * Written once under componentLock; volatile so the unlocked read in generatedComponent never
     * sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before the injector runs, so whichever onAttach overload comes second skips injection.
     */
    public boolean injected;
    /**
     * Read from the host context once, together with the wrapper; when true, getContext skips its
     * null return.
     */
    public boolean disableGetContextFix;

    public InjectableFragmentBase() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initializeComponentContext() {
        // Only the first call does work; both onAttach overloads call it after super.onAttach so
        // the host context is present.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            final Object componentLock = this.componentLock;
            synchronized (componentLock) {
                // Second check inside the lock: two threads that pass the outer check still create
                // only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the host context is null, and unless the fix is disabled,
        // null is returned instead of the wrapper.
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
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            final FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            // The injector takes no argument; the cast only checks the concrete type.
            final CryptoMarketingFragment fragment = (CryptoMarketingFragment)this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // On the first attach the wrapper is null and the check passes; a wrapper bound to a
        // different activity fails it.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        AppHelpers.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            final FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            // The injector takes no argument; the cast only checks the concrete type.
            final CryptoMarketingFragment fragment = (CryptoMarketingFragment)this;
            injector.inject();
        }
    }
}
