/*
 * Abstract binding base for a screen with pay and cancel buttons and a title. It also holds a
 * bindable consent view model, which is set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.businessaccount.verification.BusinessAccountConsentViewModel;

public abstract class PaymentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button payButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView titleView;
    @Bindable
    public BusinessAccountConsentViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public PaymentBinding(Object _bindingComponent, View _root, Button payButton,
            Button cancelButton, TextView titleView) {
        // No local observable slots are reserved here.
        super(_bindingComponent, _root, 0);
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable BusinessAccountConsentViewModel viewModel);
}
