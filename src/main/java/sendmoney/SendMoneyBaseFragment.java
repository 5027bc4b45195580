package sendmoney;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.AppHelpers;
import app.context.ActivityContextUtil;

import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import viewmodel.HiltViewModelFactories;

/**
 * Base for SendMoneyFragment: attach casts this to SendMoneyFragment, so any other subclass fails
 * with ClassCastException.
 */
@SuppressWarnings("unchecked")
public abstract class SendMoneyBaseFragment<T> extends PaymentBaseFragment<T> implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAttached;
    public volatile FragmentComponentManager componentManager;
    public final Object lock;

    public SendMoneyBaseFragment(){
        this.lock = new Object();
        this.injected = false;
    }

    public boolean injected;

    @Override
    public final Object generatedComponent(){
        // Same double-checked locking as the activities, giving one FragmentComponentManager per
        // fragment.
        if(this.componentManager == null){
            synchronized (this.lock) {
                if(this.componentManager == null){
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Built once, after attach, since super.getContext() is null before then. contextAttached
     * keeps the isContextFixDisabled result for getContext().
     */
    public final void ensureContextWrapper(){
        if(this.contextWrapper == null){
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = ActivityContextUtil.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.ensureContextWrapper();
        // If both onAttach overloads run for one attach, the injected flag keeps injection to a
        // single call.
        if(!this.injected){
            this.injected = true;
            SendMoneyInjector injector = (SendMoneyInjector) this.generatedComponent();
            SendMoneyFragment fragment = (SendMoneyFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        // Throws if the fragment is attached again to an activity other than the one its wrapper
        // holds. A first attach passes because the wrapper is still null.
        AppHelpers.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if(!this.injected){
            this.injected = true;
            SendMoneyInjector injector = (SendMoneyInjector) this.generatedComponent();
            SendMoneyFragment fragment = (SendMoneyFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext(){
        // After detach, super.getContext() is null. This returns null unless contextAttached is
        // set, in which case the old wrapper is still returned.
        if(super.getContext() == null && !this.contextAttached){
            return null;
        }else{
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle){
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new FragmentContextWrapper tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
