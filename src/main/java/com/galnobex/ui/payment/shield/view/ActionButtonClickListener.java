/*
 * Forwards debounced clicks on the shield's primary button to ShieldActivity.onActionButtonClick.
 * ShieldActivity_ViewBinding installs this listener and removes it on unbind.
 */
package com.galnobex.ui.payment.shield.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ActionButtonClickListener extends DebouncingOnClickListener {
    public final ShieldActivity activity;

    public ActionButtonClickListener(ShieldActivity shieldActivity) {
        this.activity = shieldActivity;
    }


    @Override
    public void doClick(View v) {
        activity.onActionButtonClick();
    }
}
