/*
 * Base fragment that wires the fragment into a Hilt component: on attach it wraps the host context
 * in Hilt's fragment context wrapper, lazily builds a FragmentComponentManager, and injects once
 * by casting the component to BankTransferSourceOfFundsInjector and itself to
 * BankTransferSelectSourceOfFundsInfoFragment. A subclass that is not that fragment fails the cast
 * with ClassCastException on first attach. getContext and onGetLayoutInflater hand out the wrapper
 * instead of the raw context, and the ViewModel factory is routed through Hilt. Calls run in the
 * order onAttach, initContext, generatedComponent, then injectFragment.
 */
package app.kyc.banktransfer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.bank_transfer.source_of_funds.info.ui.BankTransferSelectSourceOfFundsInfoFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CydeToBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked read in generatedComponent sees a fully built manager from
     * other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag computed in initContext; getContext uses it to choose
     * between null and the stored wrapper once the base context is gone.
     */
    public boolean componentInjected;
    /**
     * Set before injectFragment runs and never cleared here, so a later re-attach skips injection.
     */
    public boolean injectionDone = false;

    public CydeToBase() {
    }

    public CydeToBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach because super.getContext() only returns the host context once
        // the fragment is attached.
        initContext();

        // Injects only on the first attach.
        if (!injectionDone) {
            injectionDone = true;
            ((BankTransferSourceOfFundsInjector) generatedComponent())
                    .injectFragment(((BankTransferSelectSourceOfFundsInfoFragment) this));
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A wrapper left from an earlier attach must belong to the same activity; otherwise
        // checkState throws with this message, so a fragment re-attached to a new activity fails
        // at once instead of keeping the old wrapper.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();

        // Injects only on the first attach.
        if (!injectionDone) {
            injectionDone = true;
            ((BankTransferSourceOfFundsInjector) generatedComponent())
                    .injectFragment(((BankTransferSelectSourceOfFundsInfoFragment) this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper context, so views this fragment inflates see the
        // component context.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is still false, so null comes back as from a plain
        // Fragment; after detach, a true flag returns the stored wrapper and a false one returns
        // null.
        if (super.getContext() == null && !componentInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    public final void initContext() {
        // Builds the wrapper at most once per instance; later calls keep the first one, which is
        // why the Activity overload checks the activity first.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory with Hilt's, so ViewModels obtained through this
        // fragment can be built from the component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
