/*
 * Abstract data binding base for a virtual card list item, holding six text views and a
 * CardsViewModel. The views are fixed at construction and exposed as final fields, while setting
 * the view model is left to a subclass through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import virtualcard.CardsViewModel;

/**
 * Virtual card list item: expiry, holder name, masked number and two warnings, driven by a
 * CardsViewModel.
 */
public abstract class CardItemBindingBase extends ViewDataBinding {

    public final TextView expiryValueText;
    public final TextView expirationDateText;
    public final TextView holderNameText;
    public final TextView maskedNumberText;
    public final TextView cvvWarningView;
    public final TextView expirationWarningView;

    /**
     * Starts null; this class never assigns it, so it is set from outside.
     */
    public CardsViewModel viewModel;

    public CardItemBindingBase(Object bindingComponent, View root, TextView expiryValueText, TextView expirationDateText,
                               TextView holderNameText, TextView maskedNumberText, TextView cvvWarningView,
                               TextView expirationWarningView) {
        // The 10 is ViewDataBinding's local field count, so a subclass can register observables
        // under ids 0 to 9.
        super(bindingComponent, root, 10);
        this.expiryValueText = expiryValueText;
        this.expirationDateText = expirationDateText;
        this.holderNameText = holderNameText;
        this.maskedNumberText = maskedNumberText;
        this.cvvWarningView = cvvWarningView;
        this.expirationWarningView = expirationWarningView;
    }

    public abstract void setViewModel(CardsViewModel viewModel);
}
