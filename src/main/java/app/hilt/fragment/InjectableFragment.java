package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import app.core.base.LazyLoadFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for PlanPreviewFragment. Only that subclass can be injected, because onAttach casts
 * this to it.
 */
public abstract class InjectableFragment
        extends LazyLoadFragment implements GeneratedComponentManager {
    // ContextWrapper for DI. Null until ensureContextWrapper() creates it.
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFallback; // Computed from the base context when the wrapper is first created.
    // Lazily initialized singleton scoped container of components relevant to this fragment.
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    // Flag to indicate if we injected, since Fragments can attach multiple times.
    public boolean injected = false;

    // Lazily initializes the contextWrapper if null.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Sampled once, from the base context at wrapper creation. Later attaches keep this
            // first value.
            needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Returns the wrapped context, or null when there is no base context and no fallback.
     */
    @Override
    public final Context getContext() {
        // After detach the base context is null, but the wrapper is still returned if it was built
        // from an activity context.
        if (super.getContext() == null && !needsContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                // Explicitly refer to `super` so that we don't end up calling this same method here
                // forever.
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, and this flag keeps injection to a
        // single pass. It is set before inject, so an inject that throws is not retried.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((PlanPreviewFragment) this);
        }
    }

    /**
     * Clones the inflater into a fragment context wrapper so inflated views see the wrapped context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
      final LayoutInflater layoutInflater =
        super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper, so the check only sees a wrapper from an earlier
        // attach. On the first attach it is null and passes.
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        AppHelpers.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((PlanPreviewFragment) this);
        }
    }
}
