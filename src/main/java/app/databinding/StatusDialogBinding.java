/*
 * Abstract binding for a status dialog with an OK button and three text views; the 7 sizes the
 * base's observed-field slots. The ScreenViewModel variable is declared in statusModel, and its
 * setter, setStatus, is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui2.ScreenViewModel;

public abstract class StatusDialogBinding extends ViewDataBinding {

    public final Button okButton;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView detailText;

    public StatusDialogBinding(Object bindingComponent, View root, Button okButton, TextView titleText, TextView messageText, TextView detailText) {
        super(bindingComponent, root, 7);
        this.okButton = okButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.detailText = detailText;
    }

    public ScreenViewModel statusModel;

    public abstract void setStatus(ScreenViewModel status);
}
