/*
 * Holds three text inputs and two input layouts of a form. Setting the view model is left to
 * subclasses through setViewModel. Containing bindings such as ToolbarSectionBinding reference it
 * as an included section.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.priderel.list.PrideRelActions;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormFieldsBinding extends ViewDataBinding {

    public PrideRelActions mViewModel;
    public final TextInputEditText mFirstInput;
    public final TextInputEditText mSecondInput;
    public final TextInputEditText mThirdInput;
    /**
     * The constructor receives only two layouts for the three inputs, so the third input has no
     * matching layout field.
     */
    public final TextInputLayout mFirstLayout;
    public final TextInputLayout mSecondLayout;

    public FormFieldsBinding(Object bindingComponent, View root, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput, TextInputLayout firstLayout, TextInputLayout secondLayout) {
        // The superclass gets 8 here. The view model is a PrideRelActions set through
        // setViewModel.
        super(bindingComponent, root, 8);
        mFirstInput = firstInput;
        mSecondInput = secondInput;
        mThirdInput = thirdInput;
        mFirstLayout = firstLayout;
        mSecondLayout = secondLayout;
    }

    /**
     * Subclasses decide how the PrideRelActions is stored and rebound. mViewModel is public and
     * can also be read directly.
     */
    public abstract void setViewModel(PrideRelActions viewModel);

}
