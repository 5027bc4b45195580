/*
 * Abstract dialog fragment that wires itself into a Hilt component by hand: the component manager
 * is created lazily under a lock, the fragment's context and layout inflater are wrapped in
 * FragmentContextWrapper instances tied to this fragment, and field injection runs once on the
 * first attach. Both onAttach overloads follow the same order: call super, build the context
 * wrapper, then inject if the injected flag is still false. getContext depends on ensureContext
 * having run, and onAttach(Activity) also checks that a second attach comes from the same
 * activity.
 */
package app.authdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Subclasses must also implement AuthenticationDialogFragment, or the cast in onAttach throws
 * ClassCastException before injection.
 */
public abstract class CydeTo extends DialogFragment
        implements GeneratedComponentManager<Object>
{

    /**
     * Volatile so the double-checked locking in generatedComponent publishes a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final    Object          componentLock = new Object();
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the cached wrapper even after the framework context becomes null.
     */
    public          boolean         contextReady;
    public          ViewComponentManager.FragmentContextWrapper fragmentContext;

    public boolean injected = false;

    public CydeTo()
    {
        super();
    }

    @Override
    public final Object generatedComponent()
    {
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
    public final Context getContext()
    {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return fragmentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureContext();
        // The flag is set before injecting, so a second attach, through either overload, skips
        // injection.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // verifies the concrete fragment type before injection
            AuthenticationDialogFragment fragment = (AuthenticationDialogFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built around the inflater on every call, so views inflated from it
        // see this fragment's component context.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContext()
    {
        if (fragmentContext == null) {
            Context context = super.getContext();
            fragmentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper fragmentContext =
                this.fragmentContext;

        // Passes only when no wrapper exists yet or the wrapper's activity is the one now
        // attaching; otherwise a fragment reattached to a new activity would keep a context bound
        // to the old one.
        AppHelpers.checkState(
                fragmentContext == null
                        || FragmentComponentManager.findActivity(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // verifies the concrete fragment type before injection
            AuthenticationDialogFragment fragment = (AuthenticationDialogFragment) this;
            injector.inject();
        }
    }
}
