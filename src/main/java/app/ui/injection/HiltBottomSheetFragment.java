/*
 * Hilt base for a BottomSheetDialogFragment. Attaching builds a FragmentContextWrapper once, then
 * on the first attach casts the generated component to FragmentInjector and calls inject with no
 * argument, after checking that this is a LoyaltyCardTemplateOptionsBottomSheet. getContext and
 * onGetLayoutInflater expose the wrapper instead of the raw context, and the
 * FragmentComponentManager behind generatedComponent is built lazily under componentLock.
 */
package app.ui.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * volatile so the first, unlocked check in generatedComponent reads the latest published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before the first attach contextReady is false, so this returns null; after detach the
        // result depends on the fix flag read at attach.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // super.getContext is used, not this.getContext, which would call back into this
            // wrapper logic.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Set before the injection calls, so an exception there still leaves the fragment marked
        // as injected.
        if (!this.injected) {
            this.injected = true;
            // Fails with ClassCastException if the component does not implement FragmentInjector.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The cast checks that this is the concrete bottom sheet before injecting
            LoyaltyCardTemplateOptionsBottomSheet bottomSheet = (LoyaltyCardTemplateOptionsBottomSheet) this;
            injector.inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller takes the lock and creates the manager.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context built from the inflater's context and this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Throws if the fragment, already wrapped for one activity, is attached to a different
        // one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Injection runs on whichever attach overload comes first; the flag skips it on the other.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The cast checks that this is the concrete bottom sheet before injecting
            LoyaltyCardTemplateOptionsBottomSheet bottomSheet = (LoyaltyCardTemplateOptionsBottomSheet) this;
            injector.inject();
        }
    }
}
