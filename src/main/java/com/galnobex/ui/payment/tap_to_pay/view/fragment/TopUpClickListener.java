/*
 * Click listener, installed on the top-up button by TapNotEnoughFundsFragment_ViewBinding, that
 * passes each click action to the fragment's onTopUpButtonClicked.
 */
package com.galnobex.ui.payment.tap_to_pay.view.fragment;

import app.click.DebouncedClickListener;

public final class TopUpClickListener extends DebouncedClickListener {
  public final TapNotEnoughFundsFragment fragment;

  public TopUpClickListener(TapNotEnoughFundsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClickAction() {
    fragment.onTopUpButtonClicked();
  }
}
