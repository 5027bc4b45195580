/*
 * Hilt base for MitaVioSelectionListFragment, following the same arrangement as the list screen
 * base but injecting through SelectionListFragmentInjector. Attaching builds the context wrapper
 * and, once per instance, casts the lazily created component to that injector and injects the
 * fragment. getContext, the layout inflater and the default view-model factory all hand out
 * Hilt-aware versions of what Fragment would return.
 */
package app.mitavio.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.kyc.pep.categories.ui.MitaVioSelectionListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.common.AppHelpers;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/** A base class for {@link MitaVioSelectionListFragment} that injects its Hilt dependencies once
 * attached.
 */

public abstract class MitaVioSelectionListCydeTo extends Fragment
        implements GeneratedComponentManager {
    /**
     * Built once from the host context by initContext and returned by getContext instead of the
     * base context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hiltContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public MitaVioSelectionListCydeTo() {
        super();
    }

    public MitaVioSelectionListCydeTo(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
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
    public final Context getContext() {
        // Null only while there is no base context and the flag is off; hiltContext can be true
        // only after initContext has run, so falling through with a null base context reuses the
        // existing wrapper rather than wrapping null.
        if (super.getContext() == null && !hiltContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives Fragment's own factory as the fallback for view models
        // it does not create itself.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that already has a context wrapper must not be attached to a different activity.
        ViewComponentManager.FragmentContextWrapper contextWrapper1 = this.contextWrapper;
        // Passes on the first attach, when there is no wrapper yet, or when the activity found
        // behind the existing wrapper is the very instance being attached.
        final boolean checkState = contextWrapper1 == null || FragmentComponentManager.findActivity(contextWrapper1) == activity;

        AppHelpers.checkState(
                checkState,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((SelectionListFragmentInjector) generatedComponent()).injectSelectionListFragment((MitaVioSelectionListFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((SelectionListFragmentInjector) generatedComponent()).injectSelectionListFragment((MitaVioSelectionListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        // Only the first call does work; later calls keep the first wrapper and the flag read from
        // the same host context, so both reflect the context present at first attach.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
