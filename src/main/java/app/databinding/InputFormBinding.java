/*
 * Abstract data-binding holder for a barcode entry screen: a text input with its layout, an icon,
 * a toolbar, a title and three nested bindings (one ActionRowBinding, two CardActionBinding), plus
 * a LoyaltyCardBarcodeViewModel that the subclass sets through setViewModel and getViewModel reads
 * back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import loyaltycard.preview.LoyaltyCardBarcodeViewModel;

public abstract class InputFormBinding extends ViewDataBinding {
    public static final int bindingIndex;
    public final ActionRowBinding navigation;
    public final TextInputEditText input;
    public final ImageView icon;
    public final CardActionBinding firstField;
    public final CardActionBinding secondField;
    public final TextInputLayout inputLayout;
    public final Toolbar toolbar;
    public final TextView title;
    public LoyaltyCardBarcodeViewModel mViewModel;

    static {
        bindingIndex = 0;
    }

    public InputFormBinding(Object bindingComponent, View root,
                            ActionRowBinding navigation,
                            TextInputEditText input,
                            ImageView icon,
                            CardActionBinding firstField,
                            CardActionBinding secondField,
                            TextInputLayout inputLayout,
                            Toolbar toolbar, TextView title) {
        // Thirteen observable local-field slots are reserved for the subclass to register against.
        super(bindingComponent, root, 13);
        // navigation, firstField and secondField hold nested bindings rather than plain views.
        this.navigation = navigation;

        this.input = input;
        this.icon = icon;
        this.firstField = firstField;
        this.secondField = secondField;
        this.inputLayout = inputLayout;

        this.toolbar = toolbar;
        this.title = title;
    }

    public abstract void setViewModel(LoyaltyCardBarcodeViewModel viewModel);

    public LoyaltyCardBarcodeViewModel getViewModel() {
        // Returns mViewModel, which is null until a view model has been assigned.
        return mViewModel;
    }

}
