/*
 * Abstract binding for a layout with one Material button, carrying a KYC view model that a
 * concrete subclass applies through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import kyc.viewmodel.KycViewModel;

public abstract class ButtonBinding3 extends ViewDataBinding {
    public KycViewModel viewModel;
    public final MaterialButton button;
    public ButtonBinding3(Object bindingComponent, View root, MaterialButton button) {
        super(bindingComponent, root, 4);
        this.button = button;
    }
    public abstract void setViewModel(KycViewModel model);
}
