/*
 * Abstract binding for a form screen with a toolbar, a header title and message, email and
 * password inputs and a submit button. inflate creates it from the code-entry fragment layout, and
 * a concrete subclass takes the state through setState.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.zaldevio.codes.BoschWukiCodesViewModel;
import app.zaldevio.codes.WukiCodesUiState;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBinding3 extends ViewDataBinding {
    public WukiCodesUiState viewModel;
    public static final int variableId;
    public final Button submitButton;
    public final TextInputEditText emailField;
    public final TextInputEditText passwordField;
    public final Toolbar formToolbar;


    public final TextView titleView;
    public final TextView messageView;

    static {
        variableId = 0;
    }

    /**
     * Each view is stored under the name the fragment and the binding class read it by.
     */
    public FormBinding3(Object bindingComponent, View root, Button submitButton, TextInputEditText emailInput, TextInputEditText passwordInput, Toolbar toolbar, TextView headerTitle, TextView headerSubtitle) {
        // 5 is the count of observable fields the base class tracks.
        super(bindingComponent, root, 5);
        this.submitButton = submitButton;
        // Parameter and field names differ: emailInput becomes emailField, passwordInput becomes
        // passwordField, toolbar becomes formToolbar, headerTitle becomes titleView and
        // headerSubtitle becomes messageView.
        this.emailField = emailInput;
        this.passwordField = passwordInput;
        this.formToolbar = toolbar;
        this.titleView = headerTitle;
        this.messageView = headerSubtitle;
    }
    public abstract void setState(BoschWukiCodesViewModel state);

    public static FormBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent true adds the inflated root to parent; false only uses parent for
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_enter_wuki_codes, parent, attachToParent);
    }
}
