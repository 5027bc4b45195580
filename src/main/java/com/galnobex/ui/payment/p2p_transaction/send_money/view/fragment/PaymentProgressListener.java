/*
 * Handles a retry from the payment progress view: it disables the send button, then resubmits
 * through SendMoneyFragment.submitPayment.
 */
package com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment;

import com.galnobex.ui.payment.custom_view.PaymentProgressView;

public final class PaymentProgressListener implements PaymentProgressView.RetryCallback {
    public final SendMoneyFragment fragment;

    public PaymentProgressListener(SendMoneyFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRetry() {
        fragment.vSendButton.setEnabled(false);

        SendMoneyFragment.submitPayment(fragment);
    }
}
