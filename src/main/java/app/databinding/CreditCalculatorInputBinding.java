/*
 * Abstract binding that holds a TextInputEditText and a UtilityProviderTextViewModel, with
 * setModel left to the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import subscriptionui.UtilityProviderTextViewModel;

public abstract class CreditCalculatorInputBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final TextInputEditText EDIT_TEXT;
    public UtilityProviderTextViewModel model;

    public abstract void setModel(UtilityProviderTextViewModel utilityProviderTextViewModel);

    public CreditCalculatorInputBinding(Object _bindingComponent, View _root, TextInputEditText editText) {
        // The 4 handed to ViewDataBinding is the number of observable field slots this binding can
        // register.
        super(_bindingComponent, _root, 4);
        this.EDIT_TEXT = editText;
    }
}
