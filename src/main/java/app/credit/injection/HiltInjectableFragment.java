/*
 * Gives a fragment Hilt injection: it builds its component manager lazily, wraps the host context
 * in a FragmentContextWrapper, and injects itself once on attach. Either onAttach overload first
 * builds the wrapper through ensureContextWrapper. Then, guarded by the injected flag, it takes
 * the component from generatedComponent, casts it to CreditCalculatorInjector and passes itself
 * in. getContext and onGetLayoutInflater hand out wrapped contexts.
 */
package app.credit.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.credits.apply.calculator.ui.CreditCalculatorFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.common.AppHelpers;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltInjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first attached context and never cleared, so onAttach rejects a later
     * attach to a different activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentLock;
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    /**
     * Copied from FragmentGetContextFix when the wrapper is built; while true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean wrapperReady;

    public HiltInjectableFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public HiltInjectableFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach both are unset, so callers get null rather than a wrapper around
        // a null context.
        if (super.getContext() == null && !this.wrapperReady) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper obj = this.componentContext;
        boolean z = false;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one now
        // attaching.
        if (obj == null || FragmentComponentManager.findActivity(obj) == activity) {
            z = true;
        }
        AppHelpers.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            // Because of the cast to CreditCalculatorFragment, only that subclass can attach; any
            // other subclass throws ClassCastException here.
            this.injected = true;
            ((CreditCalculatorInjector) generatedComponent()).inject((CreditCalculatorFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CreditCalculatorInjector) generatedComponent()).inject((CreditCalculatorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapped around the inflater's own.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.wrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
