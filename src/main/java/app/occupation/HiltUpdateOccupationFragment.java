/*
 * Hilt base for UpdateOccupationFragment. getContext hands out a wrapper over the framework
 * context, attach triggers a one-time member injection through UpdateOccupationFragmentInjector,
 * and layout inflation and the default view-model factory go through Hilt helpers. The
 * FragmentComponentManager is built on first demand and then reused. Only the implicit no-argument
 * Fragment constructor exists, so no layout id is passed up.
 */
package app.occupation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;

import com.galnobex.occupation.update.ui.UpdateOccupationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltUpdateOccupationFragment extends Fragment
        implements GeneratedComponentManager<Object> {
    // Generated component holder.
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        // Returns null once detached, unless the context fix was found disabled; in that case it
        // returns the wrapper from the last initContext.
        if (super.getContext() == null && !fallbackEnabled) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    public boolean fallbackEnabled;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /** Initializes the context wrapping fields. This is idempotent. */
    public final void initContext() {
        // Runs only once per instance, and later attaches keep the first wrapper and flag, which
        // is why onAttach(Activity) checks that the activity matches.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails through checkState when a wrapper exists from an earlier attach and its activity
        // differs from the new one.
        AppHelpers.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((UpdateOccupationFragmentInjector)generatedComponent()).injectUpdateOccupationFragment((UpdateOccupationFragment)this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Guarded by the same flag as the other overload, so the component's inject method runs at
        // most once per instance. A subclass other than UpdateOccupationFragment makes the cast
        // throw.
        if (!injected) {
            injected = true;
            ((UpdateOccupationFragmentInjector)generatedComponent()).injectUpdateOccupationFragment((UpdateOccupationFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // componentLock is final, so every thread locks the same object, and the second check
            // catches a manager stored while a thread was waiting.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;
}
