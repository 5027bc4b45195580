/*
 * Forwards each click action that the DebouncedClickListener base passes on to the progress view's
 * retry handler.
 */
package com.galnobex.ui.payment.custom_view;

import app.click.DebouncedClickListener;

public final class RetryClickListener extends DebouncedClickListener {
  public final PaymentProgressView view;

  public RetryClickListener(PaymentProgressView view) {
    this.view = view;
  }

  @Override
  public final void onClickAction() {
    view.onRetryButtonClicked();
  }
}
