/*
 * Holds the views of a plan-change dialog. These are two buttons, an included TextFieldsBinding
 * and four text views, all fixed at construction. Setting the ChangePlanViewModel is left to a
 * subclass through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import freemium.plans.ui.ChangePlanViewModel;

public abstract class DialogActionsBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public ChangePlanViewModel mViewModel;
    public final Button mPositiveButton;
    public final Button mNegativeButton;
    /**
     * A nested binding for an included layout, not a plain view. Its lifecycle and rebinds are
     * separate objects.
     */
    public final TextFieldsBinding mIncludedButtons;
    public final TextView mTitleText;
    public final TextView mMessageText;
    public final TextView mDetailText;
    public final TextView mFooterText;

    public DialogActionsBinding(Object bindingComponent, View root, Button positiveButton, Button negativeButton, TextFieldsBinding includedButtons, TextView titleText, TextView messageText, TextView detailText, TextView footerText) {
        // ViewDataBinding is told to observe 2 local fields.
        super(bindingComponent, root, 2);
        mPositiveButton = positiveButton;
        mNegativeButton = negativeButton;
        mIncludedButtons = includedButtons;
        mTitleText = titleText;
        mMessageText = messageText;
        mDetailText = detailText;
        mFooterText = footerText;
    }

    public abstract void setViewModel(ChangePlanViewModel viewModel);

}
