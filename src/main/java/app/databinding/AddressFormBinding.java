/*
 * Declares the view references and the bindable view model for a sender address form: name, email
 * and phone inputs with their layouts, a country spinner, a toolbar and a submit button. The class
 * is abstract. A subclass does the binding work and implements setViewModel. This base only
 * receives the views, already found, in its constructor and keeps them in final fields that never
 * change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.activity.EnterBankTransferSenderAddressViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;

public abstract class AddressFormBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final CountriesSpinner countrySpinner;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final TextInputLayout lastNameLayout;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    public EnterBankTransferSenderAddressViewModel mViewModel;

    public AddressFormBinding(Object _bindingComponent, View _root, Button submitButton,
            TextInputEditText firstNameInput, TextInputEditText lastNameInput,
            TextInputEditText emailInput, TextInputEditText phoneInput,
            CountriesSpinner countrySpinner, TextInputLayout firstNameLayout,
            TextInputLayout lastNameLayout, TextInputLayout emailLayout,
            TextInputLayout phoneLayout, Toolbar toolbar) {
        // The 15 is the local observable field count, so the subclass can register up to 15
        // observables, ids 0 to 14, for change tracking.
        super(_bindingComponent, _root, 15);
        this.submitButton = submitButton;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.countrySpinner = countrySpinner;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the subclass; null is allowed, as the annotation states.
     */
    public abstract void setViewModel(@Nullable EnterBankTransferSenderAddressViewModel viewModel);
}
