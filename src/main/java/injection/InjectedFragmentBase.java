package injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedFragmentBase extends Fragment
        implements GeneratedComponentManager {

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field; the check inside the lock keeps two
        // threads from creating separate managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Used to store the Fragment's ContextWrapper, created lazily from the fragment's context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Once true, getContext keeps returning the wrapper even if super.getContext() later returns
     * null.
     */
    public boolean contextAvailable;
    /**
     * Guards against injecting twice, since both onAttach overloads can be invoked for a single
     * attach.
     */
    public boolean injected = false;

    /**
     * Returns a clone of the base inflater whose context is wrapped for this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);

        return baseLayoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    /**
     * Returns the ContextWrapper around super.getContext(), or null when there is no context
     * and the wrapper is not forced.
     *
     * @see ViewComponentManager.FragmentContextWrapper
     */
    @Override
    public final Context getContext() {
        // Null only when there is no base context and contextAvailable was never set.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Returns the default ViewModel Factory wrapped for this fragment.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to another activity would keep a wrapper around the old
        // one; this check rejects that.
        AppHelpers.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            // Set before the component is used, so a failure during initialize is not retried on
            // the next attach.
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // The cast checks that this fragment is the expected concrete type.
            PaymentLibrary fragment = (PaymentLibrary) this;
            component.initialize();
        }
    }

    /**
     * Creates the context wrapper and injects the fragment once.
     *
     * @see #onAttach(Activity)
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;

            FragmentComponent component = (FragmentComponent) generatedComponent();
            // The cast checks that this fragment is the expected concrete type.
            PaymentLibrary fragment = (PaymentLibrary) this;
            component.initialize();
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Created once per fragment; later calls leave both fields unchanged.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

}
