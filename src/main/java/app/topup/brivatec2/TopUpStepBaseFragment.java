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
 * Only TutorialPageFragment may extend this: both onAttach paths cast this to it and pass it to
 * inject().
 */
public abstract class TopUpStepBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object lock;
    public volatile FragmentComponentManager componentManager;
    public boolean contextAttached;
    public boolean injected;

    public TopUpStepBaseFragment() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check builds one FragmentComponentManager.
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
     * Created once, after attach, when super.getContext() is no longer null. contextAttached
     * records isContextFixDisabled for getContext().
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
        // Setting the flag before inject() keeps it to one injection even if both onAttach
        // overloads run for one attach.
        if (!this.injected) {
            this.injected = true;
            ((TopUpSheetInjector) this.generatedComponent()).inject((TutorialPageFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Null only while super has no context and contextAttached is false; with the fix
        // disabled, the wrapper is still returned after detach.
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
        // The inflater is cloned with a fresh wrapper per call, tying inflated views to this
        // fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity than the wrapper's fails here. The first attach
        // passes because the wrapper is still null.
        AppHelpers.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((TopUpSheetInjector) this.generatedComponent()).inject((TutorialPageFragment) this);
        }
    }
}
