package app.kyc.capture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.galnobex.kyc.documents_scan.ui.KYCSelfieCaptureFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for {@link KYCSelfieCaptureFragment}.
 */
public abstract class SelfieCaptureBaseFragment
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
            // Fixed at first wrapper creation from the then-current base context. Later contexts
            // do not change it.
            needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field guarantees the unlocked read sees a fully
        // constructed manager.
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
        // After detach the base context is null, yet a wrapper first built from an activity
        // context is still returned.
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
        // Both onAttach overloads may run for one attach, and this flag keeps injection to a
        // single call. It is set before inject, so an inject that throws is never retried.
        if (!injected) {
            injected = true;
            ((SelfieCaptureFragmentInjector) generatedComponent()).inject((KYCSelfieCaptureFragment) this);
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
        // Taken before ensureContextWrapper, so only a wrapper from an earlier attach is checked
        // against this activity. It is null on first attach.
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        AppHelpers.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((SelfieCaptureFragmentInjector) generatedComponent()).inject((KYCSelfieCaptureFragment) this);
        }
    }
}
