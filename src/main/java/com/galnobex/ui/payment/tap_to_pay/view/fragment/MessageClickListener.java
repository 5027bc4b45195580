/*
 * Click listener, installed on the message text view by TapNotEnoughFundsFragment_ViewBinding,
 * that passes each click action to the fragment's onInfoClicked, which logs the info event.
 */
package com.galnobex.ui.payment.tap_to_pay.view.fragment;

import app.click.DebouncedClickListener;

public final class MessageClickListener extends DebouncedClickListener {
  public final TapNotEnoughFundsFragment fragment;

  public MessageClickListener(TapNotEnoughFundsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClickAction() {
    fragment.onInfoClicked();
  }
}
