/*
 * Base fragment that gives a Hilt fragment a wrapped context and injects it once when it is first
 * attached. Both onAttach overloads build the wrapper through initContextWrapper. They then cast
 * the lazily created component to FragmentInjector and inject this as a Pending3dAuthFragment,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out wrapped contexts, so
 * inflated views and context lookups see the Hilt wrapper.
 */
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

public abstract class InjectedFragment extends Fragment
        implements GeneratedComponentManager {

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check keeps two threads from each building a manager.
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
     * Set from FragmentGetContextFix when the wrapper is first built. When true, getContext still
     * returns the wrapper after super.getContext() has become null.
     */
    public boolean contextAvailable;
    /**
     * Shared by both onAttach overloads, so injection happens at most once per instance, even
     * across repeated attaches.
     */
    public boolean injected = false;

    /**
     * Returns a clone of the base inflater whose context is wrapped for this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);

        // Each call wraps the inflater in a new wrapper, separate from the cached contextWrapper.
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
        // Before the first attach, super.getContext() is null and contextAvailable is false, so
        // null is returned and no wrapper is built.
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
        // Rejects attaching to a different activity, because the cached wrapper and the injected
        // flag still belong to the first one.
        AppHelpers.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initContextWrapper();
        // The cast to Pending3dAuthFragment throws ClassCastException for any other subclass, so
        // only that fragment can be injected through this base.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .injectFragment((Pending3dAuthFragment)this);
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
            ((FragmentInjector) generatedComponent())
                    .injectFragment((Pending3dAuthFragment)this);
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built only once. Later calls keep the first wrapper and the first
            // contextAvailable value, even if the base context changes.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
