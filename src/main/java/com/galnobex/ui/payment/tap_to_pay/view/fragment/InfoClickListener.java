/*
 * Click listener, installed on the available-balance text view by
 * TapNotEnoughFundsFragment_ViewBinding, that passes each click action to the fragment's
 * onInfoClicked.
 */
package com.galnobex.ui.payment.tap_to_pay.view.fragment;

import app.click.DebouncedClickListener;

public final class InfoClickListener extends DebouncedClickListener {
  public final TapNotEnoughFundsFragment fragment;

  public InfoClickListener(TapNotEnoughFundsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClickAction() {
    fragment.onInfoClicked();
  }
}
