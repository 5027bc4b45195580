/*
 * Abstract binding for a donation progress layout with pay and cancel buttons, an icon, a linear
 * progress bar and six text views; the 16 sizes the base's table of observed-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import credit.ui.CreditStatusView;

public abstract class DonationProgressBinding extends ViewDataBinding {
    public final Button payButton;
    public final Button cancelButton;
    public final ImageView iconView;
    public final LinearProgressIndicator progressBar;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView referenceText;
    public final TextView feeText;
    public final TextView totalText;

    /**
     * Views are stored in parameter order, so a subclass must pass them in the same order as the
     * fields.
     */
    public DonationProgressBinding(Object bindingComponent, View root, Button payButton, Button cancelButton, ImageView iconView, LinearProgressIndicator progressBar, TextView amountText, TextView dateText, TextView statusText, TextView referenceText, TextView feeText, TextView totalText) {
        super(bindingComponent, root, 16);
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.amountText = amountText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.referenceText = referenceText;
        this.feeText = feeText;
        this.totalText = totalText;
    }

    /**
     * State variable for subclasses; this class neither sets nor reads it, and leaves that to the
     * setState implementation.
     */
    public CreditStatusView donationState;

    public abstract void setState(CreditStatusView state);

    public static final int LAYOUT_ID = 0;
}
