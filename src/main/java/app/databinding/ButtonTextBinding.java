/*
 * Abstract data-binding base that holds a button and two text views; the 3 passed to
 * ViewDataBinding sizes its table of observed-field slots, and DonationCardBinding fills slots 0
 * to 2.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ButtonTextBinding(Object bindingComponent, View root, Button actionButton, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, 3);
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
