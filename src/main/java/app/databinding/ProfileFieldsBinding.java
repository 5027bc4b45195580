/*
 * Abstract data binding for a form driven by a CreditCalculatorViewModel. The constructor stores
 * the rows in argument order as inputField1 to inputField8 and reserves 16 observable-field slots
 * for the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.credit.injection.CreditCalculatorViewModel;

/**
 * Abstract binding exposing eight included SummaryItemBinding rows. Subclasses implement setViewModel.
 */
public abstract class ProfileFieldsBinding extends ViewDataBinding {

    /**
     * Public and not final, so it can be replaced after construction; the constructor never
     * assigns it.
     */
    public CreditCalculatorViewModel viewModel;
    public final SummaryItemBinding inputField1;
    public final SummaryItemBinding inputField2;
    public final SummaryItemBinding inputField3;
    public final SummaryItemBinding inputField4;
    public final SummaryItemBinding inputField5;
    public final SummaryItemBinding inputField6;
    public final SummaryItemBinding inputField7;
    public final SummaryItemBinding inputField8;

    public ProfileFieldsBinding(Object bindingComponent, View root, SummaryItemBinding inputField1, SummaryItemBinding inputField2, SummaryItemBinding inputField3, SummaryItemBinding inputField4, SummaryItemBinding inputField5, SummaryItemBinding inputField6, SummaryItemBinding inputField7, SummaryItemBinding inputField8) {
        // Sixteen observable-field slots for the concrete binding.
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
