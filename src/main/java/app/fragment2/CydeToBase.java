/*
 * Fragment base that wires the loyalty-card capture fragment into Hilt. It lazily creates a
 * fragment component manager, wraps the host context so getContext and inflated views use the
 * wrapper, and injects the fragment on first attach. ensureContextWrapper needs a host context, so
 * both onAttach overloads call super first. The two overloads share the injected flag, so
 * injection happens once, whichever attach path runs first.
 */
package app.fragment2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import androidx.fragment.app.Fragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class CydeToBase extends Fragment implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean useFragmentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper only once, from the host context at the first call; later calls do
     * nothing even if the host changes.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();

            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // getContext reads this flag to decide whether to keep returning the wrapper after the
            // fragment has lost its host context.
            this.useFragmentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so the manager is created at most once
        // across threads.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // useFragmentContext stays false until ensureContextWrapper first runs, so a detached
        // fragment returns null before then. Once the flag is true, the cached wrapper is returned
        // even without a host context.
        if (super.getContext() == null && !this.useFragmentContext) {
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
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        if (!this.injected) {
            this.injected = true;
            ((CaptureLoyaltyCardInjector) generatedComponent())
                    .injectFragment((CaptureLoyaltyCardFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Cloning the inflater with the wrapper makes views inflated by this fragment see the
        // wrapped context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Requires a repeat attach to come from the same activity the existing wrapper was built
        // for, since the wrapper is never rebuilt.
        AppHelpers.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();

        if (!this.injected) {
            this.injected = true;
            ((CaptureLoyaltyCardInjector) generatedComponent())
                    .injectFragment((CaptureLoyaltyCardFragment) this);
        }
    }
}
