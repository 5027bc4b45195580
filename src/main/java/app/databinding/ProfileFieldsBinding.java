package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.credit.injection.CreditCalculatorViewModel;

/**
 * Abstract binding exposing eight FieldViewModel fields. Subclasses implement setViewModel.
 */
public abstract class ProfileFieldsBinding extends ViewDataBinding {

    /**
     * This constructor does not assign it, so it stays null until something sets it.
     */
    public CreditCalculatorViewModel viewModel;
    public final FieldViewModel inputField1;
    public final FieldViewModel inputField2;
    public final FieldViewModel inputField3;
    public final FieldViewModel inputField4;
    public final FieldViewModel inputField5;
    public final FieldViewModel inputField6;
    public final FieldViewModel inputField7;
    public final FieldViewModel inputField8;

    /**
     * The fields are positional: inputField1 to inputField8 must be passed in that exact order.
     */
    public ProfileFieldsBinding(Object bindingComponent, View root, FieldViewModel inputField1, FieldViewModel inputField2, FieldViewModel inputField3, FieldViewModel inputField4, FieldViewModel inputField5, FieldViewModel inputField6, FieldViewModel inputField7, FieldViewModel inputField8) {
        super(bindingComponent, root, 16);

        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.inputField3 = inputField3;
        this.inputField4 = inputField4;
        this.inputField5 = inputField5;
        this.inputField6 = inputField6;
        this.inputField7 = inputField7;
        this.inputField8 = inputField8;
    }

    public abstract void setViewModel(CreditCalculatorViewModel viewModel);
}
