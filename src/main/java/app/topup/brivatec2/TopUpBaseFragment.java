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
 * Only TopUpBrivatecFragment may extend this: attach casts this to it and passes it to
 * inject().
 */
public abstract class TopUpBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextAttached;

    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent(){
        // Double-checked locking on a volatile field: one FragmentComponentManager per fragment,
        // and the lock is taken only until it exists.
        if(this.componentManager == null){
            synchronized(this.lock){
                if(this.componentManager == null){
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext(){
        // Returns null only while super has no context and contextAttached is false. With the
        // context fix disabled, the wrapper outlives detach.
        if(super.getContext() == null && !this.contextAttached){
            return null;
        }else{
            this.ensureContextWrapper();
            return (Context) this.contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle){
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // A new FragmentContextWrapper per call, so inflated views see a context tied to this
        // fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Must run after super.onAttach: super.getContext() is null before attach, and the wrapper is
     * never rebuilt.
     */
    public final void ensureContextWrapper(){
        if(this.contextWrapper == null){
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = ActivityContextUtil.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        // Fails when reattached to a different activity than the wrapper's. A first attach passes
        // because the wrapper is null.
        AppHelpers.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if(!this.injected){
            this.injected = true;
            ((TopUpFragmentInjector) this.generatedComponent()).inject((TopUpBrivatecFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        this.ensureContextWrapper();
        // Both overloads may run for one attach; the flag, set before inject(), keeps it to one
        // injection.
        if(!this.injected){
            this.injected = true;
            ((TopUpFragmentInjector) this.generatedComponent()).inject((TopUpBrivatecFragment) this);
        }
    }
}
