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

/**
 * Abstract binding for the vignette details form, bound to an EnterVignetteDetailsViewModel. It
 * holds three inputs with their layouts, a country spinner, a toolbar and a title.
 */
public abstract class FormBinding2 extends ViewDataBinding {

    public EnterVignetteDetailsViewModel mViewModel;
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final AppCompatEditText thirdInput;
    @NonNull
    public final CountriesSpinner countrySpinner;
    @NonNull
    public final TextInputLayout firstLayout;
    @NonNull
    public final TextInputLayout secondLayout;
    @NonNull
    public final TextInputLayout thirdLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    public static final int layoutId = 0;

    /**
     * thirdInput is an AppCompatEditText, not a TextInputEditText like the other two. Code that
     * treats all three inputs alike must not assume the Material type for it.
     */
    public FormBinding2(Object _bindingComponent, View _root, TextInputEditText firstInput, TextInputEditText secondInput, AppCompatEditText thirdInput, CountriesSpinner countrySpinner, TextInputLayout firstLayout, TextInputLayout secondLayout, TextInputLayout thirdLayout, Toolbar toolbar, TextView titleView) {
        super(_bindingComponent, _root, 14);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.countrySpinner = countrySpinner;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable EnterVignetteDetailsViewModel viewModel);

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_enter_vignette_details, parent, attachToParent);
    }
}
