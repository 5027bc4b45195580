/*
 * Connects the fragment's layout to its fields and click handlers. The constructor looks up each
 * required view by id and assigns the typed ones to the fragment's fields. It installs one
 * listener per clickable view and keeps that view so unbind can detach it. Three info views lead
 * to onInfoClicked and the top-up button to onTopUpButtonClicked. unbind clears all of this and
 * may run only once.
 */
package com.galnobex.ui.payment.tap_to_pay.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.payment.custom_view.PaymentProgressView;

import app.click.BindingUtils;

public class TapNotEnoughFundsFragment_ViewBinding implements Unbinder {
    public TapNotEnoughFundsFragment target;

    public View availableBalanceTextView;

    public View topUpButtonView;

    public View messageTextView;

    public View imageView;

    public TapNotEnoughFundsFragment_ViewBinding(final TapNotEnoughFundsFragment target, View source) {
        this.target = target;

        View view;
        view = BindingUtils.findRequiredView(source, R.id.fragment_not_enough_funds_available_balance_text_view, "field 'vAvailableBalanceText' and method 'onInfoClicked'");
        // Checks the type of the view found just above and casts it for the fragment field.
        target.vAvailableBalanceText = BindingUtils.findRequiredViewAsType(view, R.id.fragment_not_enough_funds_available_balance_text_view, "field 'vAvailableBalanceText'", TextView.class);
        availableBalanceTextView = view;
        view.setOnClickListener(new InfoClickListener(target));
        view = BindingUtils.findRequiredView(source, R.id.fragment_not_enough_funds_top_up_button, "field 'vTopUpButton' and method 'onTopUpButtonClicked'");
        target.vTopUpButton = BindingUtils.findRequiredViewAsType(view, R.id.fragment_not_enough_funds_top_up_button, "field 'vTopUpButton'", Button.class);
        topUpButtonView = view;
        // bindViews later replaces this listener with a RetryClickAdapter.
        view.setOnClickListener(new TopUpClickListener(target));
        // The progress view gets no listener, so no reference to it is kept for unbind.
        target.vProgress = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.fragment_not_enough_funds_payment_progress_view, "field 'vProgress'"), R.id.fragment_not_enough_funds_payment_progress_view, "field 'vProgress'", PaymentProgressView.class);
        // The message and image views only carry click listeners and have no fragment field.
        view = BindingUtils.findRequiredView(source, R.id.fragment_not_enough_funds_message_text_view, "method 'onInfoClicked'");
        messageTextView = view;
        view.setOnClickListener(new MessageClickListener(target));
        view = BindingUtils.findRequiredView(source, R.id.fragment_not_enough_funds_image_view, "method 'onInfoClicked'");
        imageView = view;
        view.setOnClickListener(new ImageClickListener(target));
    }

    @Override
    public final void unbind() {
        TapNotEnoughFundsFragment target = this.target;
        // Nulling target first marks the bindings as cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vAvailableBalanceText = null;
        target.vTopUpButton = null;
        target.vProgress = null;

        // Removing each listener drops its reference to the fragment.
        availableBalanceTextView.setOnClickListener(null);
        availableBalanceTextView = null;
        topUpButtonView.setOnClickListener(null);
        topUpButtonView = null;
        messageTextView.setOnClickListener(null);
        messageTextView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
