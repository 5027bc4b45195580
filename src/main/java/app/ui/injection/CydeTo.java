/*
 * Hilt base for a plain Fragment: on attach it builds a FragmentContextWrapper around the host
 * context, then casts the generated component to PrideRelTemplatesInjector and injects this as a
 * PrideRelTemplatesFragment. getContext and onGetLayoutInflater return the wrapped context, so
 * code in the fragment and its inflated views sees the wrapper rather than the raw host context.
 * The FragmentComponentManager behind generatedComponent is created lazily on its first call,
 * guarded by componentLock.
 */
package app.ui.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base that injects through PrideRelTemplatesInjector. Injection happens at most once per
 * instance.
 */
public abstract class CydeTo extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and kept afterwards; onAttach(Activity) checks it still belongs
     * to the new activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * volatile so a thread taking the unlocked path in generatedComponent reads the manager
     * another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper, so a later attach reuses the first context.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Read from the host context; getContext uses it to decide what to return once the
            // fragment is detached.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checked again inside the lock because another thread may have created the manager
        // between the two checks.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the fragment's own default factory to Hilt, which returns the factory used for
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper here so getContext returns it from attach onward.
        ensureContextWrapper();
        // Only PrideRelTemplatesFragment may extend this class; any other subclass fails the
        // cast below with ClassCastException on attach.
        if (!this.injected) {
            this.injected = true;
            ((PrideRelTemplatesInjector) generatedComponent()).injectPrideRelTemplates((PrideRelTemplatesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterCloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapping the inflater's own context
        // and this fragment.
        return inflaterCloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterCloneInContext, this));
    }

    @Override
    public final Context getContext() {
        // Null while detached, unless contextReady is true, in which case the wrapper from attach
        // keeps being returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Throws if this fragment, already wrapped for one activity, is attached to another.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Whichever onAttach overload runs first injects; the flag turns the other into a no-op
        // for injection.
        if (!this.injected) {
            this.injected = true;
            ((PrideRelTemplatesInjector) generatedComponent()).injectPrideRelTemplates((PrideRelTemplatesFragment) this);
        }
    }
}
