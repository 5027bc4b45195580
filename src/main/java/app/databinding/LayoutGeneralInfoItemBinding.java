/*
 * Declares the abstract binding for a profile card. It holds two buttons, three text views and the
 * ProfileViewModel they are bound to, while a concrete subclass supplies setViewModel and the
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.injection.ProfileViewModel;

/**
 * Profile card with a plan and a verification button and three texts, driven by a ProfileViewModel.
 */
public abstract class LayoutGeneralInfoItemBinding extends ViewDataBinding {

    public final Button planButton;
    public final Button verificationButton;
    public final TextView statusText;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Set by the concrete setViewModel and null until then.
     */
    public ProfileViewModel viewModel;

    public LayoutGeneralInfoItemBinding(Object bindingComponent, View root, Button planButton, Button verificationButton,
                                        TextView statusText, TextView titleText, TextView subtitleText) {
        // The 8 is the number of local observable slots the base class reserves for the subclass's
        // registrations.
        super(bindingComponent, root, 8);
        this.planButton = planButton;
        this.verificationButton = verificationButton;
        this.statusText = statusText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);
}
