/*
 * Holds the views of a single-field edit screen: a button, a title, a progress indicator, an edit
 * text inside an input layout, an icon, a label, a hint and a toolbar. No view model is declared,
 * and all views are fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileEditBinding extends ViewDataBinding {

    public final Button mPrimaryButton;
    public final TextView mTitleText;
    public final CircularProgressIndicator mProgressIndicator;
    public final AppCompatEditText mInputText;
    public final TextInputLayout mInputLayout;
    public final ImageView mIconView;
    public final TextView mLabelText;
    public final TextView mHintText;
    public final Toolbar mToolbar;

    public ProfileEditBinding(Object bindingComponent, View root, Button primaryButton, TextView titleText, CircularProgressIndicator progressIndicator, AppCompatEditText inputText, TextInputLayout inputLayout, ImageView iconView, TextView labelText, TextView hintText, Toolbar toolbar) {
        // ViewDataBinding is told to observe no local fields, which fits the absence of any
        // variable here.
        super(bindingComponent, root, 0);
        mPrimaryButton = primaryButton;
        mTitleText = titleText;
        mProgressIndicator = progressIndicator;
        mInputText = inputText;
        mInputLayout = inputLayout;
        mIconView = iconView;
        mLabelText = labelText;
        mHintText = hintText;
        mToolbar = toolbar;
    }

}
