/*
 * Abstract data binding for the fragment_signup_user_profile layout, holding its input layouts,
 * edit fields, buttons, text views and progress indicator, plus a PersonalDetailsViewModel that
 * subclasses set through setModel. The static inflate creates it through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.registration.details.PersonalDetailsViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {
    /**
     * Always 0; assigned once in the static block.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Left unset here; setModel is abstract, so storing the model is up to a subclass.
     */
    public PersonalDetailsViewModel mModel;
    public final TextInputLayout codeLayout;
    public final Button submitButton;
    public final TextInputEditText firstInput;
    public final TextInputLayout emailLayout;
    public final TextInputEditText secondInput;
    public final AppCompatEditText phoneInput;
    public final ImageButton visibilityButton;
    public final TextInputLayout passwordLayout;
    public final TextView helperText;
    public final TextView errorText;
    public final CircularProgressIndicator progressIndicator;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views are assigned by argument position, which differs from field order (for example the
     * third argument is emailLayout); the 4 passed to super is the number of observed local
     * fields.
     */
    public LoginFormBinding(Object obj, View view, TextInputLayout textInputLayout, Button button, TextInputLayout textInputLayout2, AppCompatEditText appCompatEditText, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, ImageButton imageButton, CircularProgressIndicator circularProgressIndicator, TextView textView, TextView textView2, TextInputLayout textInputLayout3) {
        super(obj, view, 4);
        this.codeLayout = textInputLayout;
        this.submitButton = button;
        this.emailLayout = textInputLayout2;
        this.phoneInput = appCompatEditText;
        this.firstInput = textInputEditText;
        this.secondInput = textInputEditText2;
        this.visibilityButton = imageButton;
        this.progressIndicator = circularProgressIndicator;
        this.helperText = textView;
        this.errorText = textView2;
        this.passwordLayout = textInputLayout3;
    }

    public abstract void setModel(PersonalDetailsViewModel personalDetailsViewModel);

    /**
     * DataBindingUtil.inflate returns the binding generated for that layout; the result is cast to
     * LoginFormBinding, so a layout bound to another class would throw ClassCastException.
     */
    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_signup_user_profile, parent, attachToParent);
    }
}
