/*
 * Reacts to each edit of the send-money amount field. It parses the text into the fragment's
 * amountLimit, asks presenter2 for the fee, and sets the send button and fee hint from the result.
 * It writes SendMoneyFragment's fields directly, so this state is shared with the fragment.
 */
package com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public final class AmountTextWatcher implements TextWatcher {
    public final SendMoneyFragment fragment;

    public AmountTextWatcher(SendMoneyFragment fragment) {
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
        // Cleared on every keystroke and set again only when the amount falls below minimumAmount.
        fragment.hasAmountLimit = false;
        try {
            // Empty text throws and becomes 0. Other unparsable text, such as "1.2.3", leaves the
            // previous amountLimit unchanged.
            fragment.amountLimit = Double.valueOf(s.toString());
        } catch (Exception e) {
            // empty text provided
            if (TextUtils.isEmpty(s)) {
                fragment.amountLimit = 0d;
            }
        }

        fragment.presenter2.showFee(fragment.amountLimit);

        fragment.vSendButton.setEnabled(fragment.isAmountValid());

        if (TextUtils.isEmpty(s)) {
            fragment.vAmountInput.setTextColor(fragment.defaultAmountTextColor);
            fragment.tvNoFees.setText(fragment.noFeesText);
            fragment.tvNoFees.setTextColor(fragment.greyTextColor);
            fragment.tvNoFees.setVisibility(View.VISIBLE);
        } else if (fragment.amountLimit != null && fragment.amountLimit < fragment.minimumAmount) {
            fragment.hasAmountLimit = true;
            fragment.presenter2.showLimit(fragment.amountLimit);
            // Overrides the isAmountValid result set above. With minimumAmount 5, typing "3" gives
            // 3.0 < 5, so the button stays disabled.
            fragment.vSendButton.setEnabled(false);
        }
    }
}
