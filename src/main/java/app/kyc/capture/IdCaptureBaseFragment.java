package app.kyc.capture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for {@link KYCIDCaptureFragment}.
 */
public abstract class IdCaptureBaseFragment
        extends LoggingCameraFragment implements GeneratedComponentManager {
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
            // Set from the base context only on first wrapper creation, then left unchanged for
            // this fragment's life.
            needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. volatile lets threads skip the lock once the manager is
        // published.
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
        // A null base context still yields the wrapper when it was first built from an activity
        // context, for example after detach.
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
        // Either onAttach overload may run for the same attach, and this flag limits injection to
        // one pass. It flips before inject, so an inject that throws is not repeated.
        if (!injected) {
            injected = true;
            ((IdCaptureFragmentInjector) generatedComponent()).inject((KYCIDCaptureFragment) this);
        }
    }

  @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
      final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Snapshot taken before ensureContextWrapper, so the activity check applies only to a
        // wrapper from a previous attach. The first attach has null here and passes.
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        AppHelpers.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((IdCaptureFragmentInjector) generatedComponent()).inject((KYCIDCaptureFragment) this);
        }
    }
}
