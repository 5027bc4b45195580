/*
 * Re-evaluates the send button on every text change, enabling it exactly when the fragment's
 * isAmountValid returns true.
 */
package com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public final class SendButtonTextWatcher implements TextWatcher {
    public final SendMoneyFragment fragment;

    public SendButtonTextWatcher(SendMoneyFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void afterTextChanged(Editable s) {
        // no implementation
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no implementation
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike AmountTextWatcher, this does not parse the text or check minimumAmount, so the
        // result rests entirely on isAmountValid.
        fragment.vSendButton.setEnabled(fragment.isAmountValid());
    }
}
