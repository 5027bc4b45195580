/*
 * Wires a fragment into Hilt dependency injection. On either onAttach overload, it builds a
 * context wrapper tied to its component manager, then injects fields once through the
 * FragmentInjector interface that the lazily created component is cast to. getContext and the
 * layout inflater hand out that wrapped context. As a result, views and view models created under
 * this fragment resolve through the same component.
 */
package cydeto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.kyc.pep.status.ui.GalvaRelSelectFragment;

import app.common.AppHelpers;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for Hilt field injection; only GalvaRelSelectFragment may extend it, because inject()
 * casts this to that type.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Built once from the context first seen at attach, then reused afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper after the underlying context has become
     * null.
     */
    public boolean contextReady;
    /**
     * Marked volatile so that the unlocked null check in generatedComponent sees a fully built
     * manager created by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so repeated attaches, or both onAttach overloads running, never inject
     * twice.
     */
    public boolean injected = false;

    public InjectableFragment() {
    }

    public InjectableFragment(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;

        // A second attach to a different activity would leave the wrapper bound to the old one, so
        // this check fails fast instead.
        AppHelpers.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater receive the wrapped context and can reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's fragment factory create view models, with the default factory passed as its
        // base.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before the first attach, the super context is null and contextReady is false, so null is
        // returned. After detach, null is returned too, unless contextReady was set.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Records whether the Hilt flag disabling the getContext fix is set; this decides what
            // getContext returns after detach.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((GalvaRelSelectFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads from both creating a
                // manager.
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }
}
