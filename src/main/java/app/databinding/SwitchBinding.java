/*
 * Abstract binding over a layout with two included bindings, a switch, a checked text view and two
 * text views, plus a checked flag and a VirtualCardViewModel2 that subclasses apply through their
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cards.virtual.VirtualCardViewModel2;

public abstract class SwitchBinding extends ViewDataBinding {

    /**
     * Holds the included CardPromptBinding that the constructor receives as headerBinding.
     */
    public final CardPromptBinding cancelledCard;

    /**
     * Holds the included BaseCardBinding that the constructor receives as contentBinding.
     */
    public final BaseCardBinding paymentPrompt;

    public final Switch toggleSwitch;

    public final TextView titleText;

    public final CheckedTextView checkedText;

    public final TextView subtitleText;

    public boolean checked;

    public VirtualCardViewModel2 viewModel;

    public SwitchBinding(Object bindingComponent, View root, CardPromptBinding headerBinding, BaseCardBinding contentBinding,
                            Switch toggleSwitch, TextView titleText, CheckedTextView checkedText, TextView subtitleText) {
        // Declares 12 local observable fields for subclasses to register.
        super(bindingComponent, root, 12);
        this.cancelledCard = headerBinding;
        this.paymentPrompt = contentBinding;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.checkedText = checkedText;
        this.subtitleText = subtitleText;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setViewModel(VirtualCardViewModel2 viewModel2);
}
