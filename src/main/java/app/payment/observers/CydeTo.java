/*
 * Base fragment that lazily creates one FragmentComponentManager and wraps both its context and
 * its layout inflater with component-aware wrappers. It injects itself through FragmentInjector.
 * Both onAttach overloads build the context wrapper first and then inject, guarded by the injected
 * flag, so injection happens at most once. getContext returns the wrapper, or null once the
 * fragment's own context is gone, unless contextCached is set. Injection casts this to
 * PaymentCardsFragment, so any other subclass throws ClassCastException on attach.
 */
package app.payment.observers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CydeTo extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by initContextWrapper. This code never clears it, so later attaches reuse the
     * same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix. When true, getContext keeps returning the wrapper after
     * super.getContext() becomes null.
     */
    public boolean contextCached;

    /**
     * volatile, so the double-checked locking in generatedComponent publishes a fully constructed
     * manager to other threads.
     */
    public volatile FragmentComponentManager component;

    public final Object lock = new Object();
    /**
     * Checked by both onAttach overloads so that inject runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The unlocked read avoids the lock after first creation. The second read inside the lock
        // stops two threads from each creating a manager.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null. With contextCached false the result is
        // null; with it true the existing wrapper is returned.
        if (super.getContext() == null && !this.contextCached) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory via DefaultViewModelFactories so view models get Hilt's
        // factory for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            // The flag is set before inject, so a second onAttach during injection does not inject
            // again.
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((PaymentCardsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views see the component-aware context instead of the plain inflater context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        // Only the first call builds anything. Both the wrapper and contextCached are set once.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextCached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The condition passes when no wrapper exists yet or when the existing wrapper's activity
        // is this activity.
        AppHelpers.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((PaymentCardsFragment) this);
        }
    }
}
