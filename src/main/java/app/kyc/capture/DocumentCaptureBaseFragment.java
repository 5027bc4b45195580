package app.kyc.capture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for {@link KYCDocumentCaptureFragment}.
 */
public abstract class DocumentCaptureBaseFragment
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
            // Computed only when the wrapper is first built. A later attach with another context
            // does not update it.
            needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field ensures the unlocked read never sees a
        // half-built manager.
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
        // Once the wrapper was built from an activity context, it keeps being returned even after
        // detach leaves the base context null.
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
        // The flag is shared by both onAttach overloads, which can run for the same attach, so
        // injection happens once. It is set before inject, so an inject that throws is not
        // retried.
        if (!injected) {
            injected = true;
            ((DocumentCaptureFragmentInjector) generatedComponent()).inject((KYCDocumentCaptureFragment) this);
        }
    }

  @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
      final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a fresh wrapper around this inflater, separate from contextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Captured before ensureContextWrapper runs, so only a wrapper left from an earlier attach
        // is compared. A null wrapper on first attach skips the check.
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        AppHelpers.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((DocumentCaptureFragmentInjector) generatedComponent()).inject((KYCDocumentCaptureFragment) this);
        }
    }
}
