/*
 * Hilt base fragment for DradeBexFragment: it creates the component manager lazily under a lock,
 * wraps the host context, and injects through DradeBexInjector on first attach. Either onAttach
 * overload can trigger injection; the injected flag lets only the first one do it, after
 * ensureContextWrapper has run. Unlike the other overrides, onAttach(Context) is not final, so a
 * subclass that overrides it must call super or injection never happens. The two constructors pass
 * through to Fragment, the second taking a content layout id.
 */
package app.dradebex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.galnobex.services.ui.DradeBexFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds the component lazily, wraps the host context and injects on first attach. Any subclass
 * must be a DradeBexFragment, or the cast in onAttach fails.
 */
public abstract class DradeBexBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile for the double-checked locking in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under componentLock so concurrent callers share one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public DradeBexBaseFragment() {
        super();
    }

    public DradeBexBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public boolean contextReady;

    @Override
    final public Context getContext() {
        // Returns null only when no host context exists and the get-context fix is enabled.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Guards against reattaching to a different activity, since the cached wrapper is never
        // rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        // Set before the inject call, so a later onAttach call does not inject again.
        if (!injected) {
            injected = true;
            ((DradeBexInjector) generatedComponent()).injectDradeBexFragment((DradeBexFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            ((DradeBexInjector) generatedComponent()).injectDradeBexFragment((DradeBexFragment) this);
        }
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context lets inflated views reach the fragment's
        // component.
        return inflater
                .cloneInContext(
                        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Records whether the fix is disabled; if so, getContext keeps returning the wrapper
            // after detach.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
