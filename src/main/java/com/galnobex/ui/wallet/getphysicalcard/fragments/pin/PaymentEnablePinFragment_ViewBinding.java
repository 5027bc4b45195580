/*
 * Wires four views from an inflated layout into a pin-entry fragment's fields and later clears
 * them. The constructor looks each view up by id in source and casts it to the field's type,
 * passing the field name as a description; unbind reverses this so the fragment no longer holds
 * the views.
 */
package com.galnobex.ui.wallet.getphysicalcard.fragments.pin;

import app.click.BindingUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.payment.custom_view.pin.PinView;

public class PaymentEnablePinFragment_ViewBinding implements Unbinder {

    public PaymentEnablePinFragment target;

    public PaymentEnablePinFragment_ViewBinding(PaymentEnablePinFragment target, View source) {
        this.target = target;

        // All four lookups search source, the root view handed in by the caller, so every id must
        // belong to that hierarchy.
        target.pinHeader = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.pinHeader, "field 'pinHeader'"), R.id.pinHeader, "field 'pinHeader'", LinearLayout.class);
        target.mMainMessageTextView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.payment_message_layout_main_message_text_view, "field 'mMainMessageTextView'"), R.id.payment_message_layout_main_message_text_view, "field 'mMainMessageTextView'", TextView.class);
        target.mLabelTextView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.payment_message_layout_label_text_view, "field 'mLabelTextView'"), R.id.payment_message_layout_label_text_view, "field 'mLabelTextView'", TextView.class);
        target.mPinView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.fragment_payments_pin_pin_view, "field 'mPinView'"), R.id.fragment_payments_pin_pin_view, "field 'mPinView'", PinView.class);
    }

    @Override
    public final void unbind() {
        PaymentEnablePinFragment target = this.target;
        // unbind may run only once: the first call nulls target, so any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinHeader = null;
        target.mMainMessageTextView = null;
        target.mLabelTextView = null;
        target.mPinView = null;
    }
}
