package app.topup.brivatec2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import app.context.ActivityContextUtil;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodel.HiltViewModelFactories;

/**
 * Only BrivatecTutorialFragment may extend this: both onAttach paths cast this to it before
 * inject().
 */
public abstract class TopUpDialogBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    public final Object lock;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextAttached;
    public boolean injected;

    public TopUpDialogBaseFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field gives one FragmentComponentManager per
        // fragment; later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Built once, after attach, because super.getContext() is null before then. contextAttached
     * stores the isContextFixDisabled result for getContext().
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = ActivityContextUtil.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        // The flag is set before inject(), so when both onAttach overloads run for one attach,
        // injection still happens once.
        if (!this.injected) {
            this.injected = true;
            ((TopUpInjector) this.generatedComponent()).inject((BrivatecTutorialFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null; the result is null unless contextAttached is
        // set, then the old wrapper is returned.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new wrapper over this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if attached again to an activity other than the one the wrapper holds; the first
        // attach passes since the wrapper is null.
        AppHelpers.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((TopUpInjector) this.generatedComponent()).inject((BrivatecTutorialFragment) this);
        }
    }
}
