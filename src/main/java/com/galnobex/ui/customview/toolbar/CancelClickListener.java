/*
 * Handles taps on the cancel-transfer button. When a callback is present, it records an analytics
 * event and then shows a confirmation dialog in the activity that the callback holds.
 */
package com.galnobex.ui.customview.toolbar;

import android.view.View;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnobex.GalnoBex;
import com.galnobex.R;
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity;

import analytics.events.AnalyticsEvent;

import io.EventFactory;

import app.p2p2.P2pCallback;

import androidx.core.content.ContextCompat;

public final class CancelClickListener implements View.OnClickListener {
    public final P2PToolbar.CancelCallback callback;

    /**
     * The callback may be null. P2PToolbar.setup passes null, and then every tap does nothing.
     */
    public CancelClickListener(@Nullable P2pCallback cancelCallback) {
        this.callback = cancelCallback;
    }

    @Override
    public final void onClick(View view) {
        P2PToolbar.CancelCallback cancelCallback = this.callback;
        if (cancelCallback != null) {
            // The callback's target must be a SendMoneyActivity, because any other type makes this
            // cast throw ClassCastException before anything is tracked or shown.
            SendMoneyActivity sendMoneyActivity = (SendMoneyActivity) ((P2pCallback) cancelCallback).target;
            AnalyticsEvent event = EventFactory.create("transfer_pending_tap_cancel");
            GalnoBex.instance.analytics.track(event);
            // Both dialog buttons get the same primary colour, and the title and labels come from
            // string resources.
            new MaterialDialog.Builder(sendMoneyActivity).title(R.string.cancel_send_money_transfer_dialog_title).positiveText(R.string.cancel_send_money_transfer_dialog_positive_text).negativeText(R.string.cancel).positiveColor(ContextCompat.getColor(sendMoneyActivity, R.color.primary)).negativeColor(ContextCompat.getColor(sendMoneyActivity, R.color.primary)).show();
        }
    }
}
