/*
 * Abstract binding for the vignette-details form: a date field, two text inputs with their
 * layouts, a country spinner, a toolbar and a hint text, bound to an
 * EnterVignetteDetailsViewModel. The subclass implements setViewModel and the binding logic, and
 * inflate builds it from fragment_enter_vignette_details.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnobex.core.ui.view.spinner.countries.CountriesSpinner;

import app.vignettes.details.EnterVignetteDetailsViewModel;

public abstract class FormBinding2 extends ViewDataBinding {

    /**
     * Public, with no getter, and null until assigned.
     */
    public EnterVignetteDetailsViewModel viewModel;
    @NonNull
    public final TextInputEditText etDate;
    @NonNull
    public final TextInputEditText etFirstInput;
    @NonNull
    public final AppCompatEditText etSecondInput;
    @NonNull
    public final CountriesSpinner spinnerCountries;
    @NonNull
    public final TextInputLayout tilDate;
    @NonNull
    public final TextInputLayout tilFirstInput;
    @NonNull
    public final TextInputLayout tilSecondInput;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvSecondInputHint;
    public static final int layoutId = 0;

    /**
     * Parameters map by position to fields with other names: firstInput goes to etDate,
     * secondInput to etFirstInput and thirdInput to etSecondInput. The three layouts go to
     * tilDate, tilFirstInput and tilSecondInput, and titleView goes to tvSecondInputHint.
     */
    public FormBinding2(Object _bindingComponent, View _root, TextInputEditText firstInput, TextInputEditText secondInput, AppCompatEditText thirdInput, CountriesSpinner countrySpinner, TextInputLayout firstLayout, TextInputLayout secondLayout, TextInputLayout thirdLayout, Toolbar toolbar, TextView titleView) {
        // Fourteen local field slots are reserved for the LiveData or Observable objects the
        // subclass registers.
        super(_bindingComponent, _root, 14);
        this.etDate = firstInput;
        this.etFirstInput = secondInput;
        this.etSecondInput = thirdInput;
        this.spinnerCountries = countrySpinner;
        this.tilDate = firstLayout;
        this.tilFirstInput = secondLayout;
        this.tilSecondInput = thirdLayout;
        this.toolbar = toolbar;
        this.tvSecondInputHint = titleView;
    }

    public abstract void setViewModel(@Nullable EnterVignetteDetailsViewModel viewModel);

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_enter_vignette_details, parent, attachToParent);
    }
}
