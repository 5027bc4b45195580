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

import app.zaldevio.codes.WukiCodesViewModel;
import app.zaldevio.codes.WukiCodesUiState;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Form binding with email and password inputs, a submit button, a toolbar and a header title and
 * subtitle.
 */
public abstract class FormBinding3 extends ViewDataBinding {
    public WukiCodesUiState viewModel;
    public static final int variableId;
    public final Button btnSubmit;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final Toolbar toolbar;


    public final TextView headerTitle;
    public final TextView headerSubtitle;

    static {
        variableId = 0;
    }

    /**
     * The submitButton parameter is stored in btnSubmit. The other views keep their parameter
     * names.
     */
    public FormBinding3(Object bindingComponent, View root, Button submitButton, TextInputEditText emailInput, TextInputEditText passwordInput, Toolbar toolbar, TextView headerTitle, TextView headerSubtitle) {
        super(bindingComponent, root, 5);
        this.btnSubmit = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
    }
    /**
     * The only way to supply the form's state.
     */
    public abstract void setState(WukiCodesViewModel state);

    public static FormBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_enter_wuki_codes, parent, attachToParent);
    }
}
