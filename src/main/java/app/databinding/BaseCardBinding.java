package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.renew.RenewViewModelBase;

/**
 * Reissue prompt for a virtual card: the included card prompt, driven by a RenewViewModelBase.
 */
public abstract class BaseCardBinding extends ViewDataBinding {

    public final ActionRowBinding component;

    public RenewViewModelBase viewModel;

    public BaseCardBinding(Object bindingComponent, View root, ActionRowBinding component) {
        super(bindingComponent, root, 2);
        this.component = component;
    }

    public abstract void setViewModel(RenewViewModelBase viewModel);
}
