/*
 * Hilt base of the documents-upload fragment: it hands out a fragment component and wraps the
 * fragment's context and inflater so that views reach that component. It also injects the fragment
 * when it attaches. The component manager is made lazily under a lock. Each onAttach overload
 * builds the context wrapper before injecting, and the injected flag limits injection to one run.
 * Injection casts this to KYCDocumentsUploadFragment, so any other subclass fails there.
 */
package kycdocuments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class for {@link KYCDocumentsUploadFragment}.
 */
public abstract class KYCDocumentsBaseFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean needsContextFallback;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, because two threads that both pass the first check
                // would otherwise build two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached (null base context), the fragment reports no context unless the fallback
        // flag was set when the wrapper was built.
        if (super.getContext() == null && !needsContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps the fragment's component, so view-level
        // injection reaches it.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A fragment kept across activities would hold a wrapper of the old activity; the check
        // fails then rather than continuing with it.
        AppHelpers.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /** Injects once, since fragments can attach more than once. */
    public final void inject() {
        // AndroidX's onAttach(Context) calls onAttach(Activity), so one attach reaches inject
        // twice, and the flag makes the second call do nothing.
        if (!injected) {
            injected = true;
            ((KycDocumentsFragmentInjector) generatedComponent()).injectKYCDocumentsUploadFragment((KYCDocumentsUploadFragment) this);
        }
    }
}
