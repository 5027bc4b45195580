/*
 * Click listener, installed on the fragment's image view by TapNotEnoughFundsFragment_ViewBinding,
 * that passes each click action to the fragment's onInfoClicked.
 */
package com.galnobex.ui.payment.tap_to_pay.view.fragment;

import app.click.DebouncedClickListener;

public final class ImageClickListener extends DebouncedClickListener {
  public final TapNotEnoughFundsFragment fragment;

  public ImageClickListener(TapNotEnoughFundsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClickAction() {
    fragment.onInfoClicked();
  }
}
