/*
 * Abstract data-binding holder for a recipient-details form: a submit button, four text inputs, an
 * enable switch, two input layouts and a toolbar, tied to a NewRecipientViewModel. A subclass
 * implements setViewModel, and inflate creates the binding from fragment_enter_recipient_details.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.ui.customview.baseline_text_input_layout.BaseLineTextInputLayout;

import ui.payments.recipient.NewRecipientViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
    public static final int bindingIndex;
    public final Button submitButton;
    public final EditText nameInput;
    public final EditText amountInput;
    public final AppCompatEditText rateInput;
    public final AppCompatEditText noteInput;
    public final Switch formEnabledSwitch;
    public final TextInputLayout nameLayout;
    public final BaseLineTextInputLayout rateLayout;
    public final Toolbar toolbar;
    public NewRecipientViewModel viewModel;

    static {
        bindingIndex = 0;
    }

    public EditFormBinding(Object bindingComponent, View root,
                           Button button,
                           EditText nameInput,
                           EditText emailInput,
                           AppCompatEditText passwordInput,
                           AppCompatEditText confirmInput,
                           Switch toggle,
                           TextInputLayout inputLayout,
                           BaseLineTextInputLayout baseInputLayout,
                           Toolbar toolbar) {
        // Ten observable local-field slots are reserved for the subclass's LiveData and observable
        // registrations.
        super(bindingComponent, root, 10);
        // Fields are filled by parameter position, not by parameter name: emailInput becomes
        // amountInput, passwordInput becomes rateInput, confirmInput becomes noteInput,
        // inputLayout becomes nameLayout and baseInputLayout becomes rateLayout, so views must be
        // passed in this order.
        this.submitButton = button;
        this.nameInput = nameInput;
        this.amountInput = emailInput;
        this.rateInput = passwordInput;
        this.noteInput = confirmInput;
        this.formEnabledSwitch = toggle;
        this.nameLayout = inputLayout;
        this.rateLayout = baseInputLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(NewRecipientViewModel viewModel);

    /**
     * Returns the binding that DataBindingUtil maps to this layout; attachToParent true also adds
     * the root to parent.
     */
    public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_enter_recipient_details, parent, attachToParent);
    }
}
