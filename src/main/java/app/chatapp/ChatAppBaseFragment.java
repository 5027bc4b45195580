/*
 * Base fragment that lazily creates one Hilt FragmentComponentManager, wraps its host context in a
 * FragmentContextWrapper, and injects itself through ChatAppAwareInjector the first time it is
 * attached. Both onAttach overloads build the wrapper before injecting, and the injected flag
 * keeps injection to a single run. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so views inflated here resolve against the fragment's component.
 */
package app.chatapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Lazily builds its component and injects on first attach. Any subclass must be an
 * BankAccountsFragment, or the cast in onAttach fails.
 */
public abstract class ChatAppBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock stops two threads that both saw null from creating
                // two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextReady;

    @Override
    final public Context getContext() {
        // Before attach, with the fix enabled, this returns null; when contextReady is true the
        // wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        // AndroidX's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
        // fragment, so without this flag the fragment would be injected twice.
        if (!injected) {
            injected = true;
            ((ChatAppAwareInjector) generatedComponent()).injectChatAppAware((BankAccountsFragment) this);
        }
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(
                        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Built once and reused; later attaches keep the first wrapper, which is why
        // onAttach(Activity) checks that the activity matches.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // True when the get-context fix is disabled, which makes getContext keep returning the
            // wrapper after detach.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Throws if a retained fragment is reattached to another activity, since the wrapper would
        // still point at the old one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ChatAppAwareInjector) generatedComponent()).injectChatAppAware((BankAccountsFragment) this);
        }
    }

    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
