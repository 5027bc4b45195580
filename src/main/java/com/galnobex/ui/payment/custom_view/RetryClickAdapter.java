/*
 * Forwards every click straight to the retry callback's onRetry, with no debouncing; the callback
 * must be non-null, since onClick calls it directly.
 */
package com.galnobex.ui.payment.custom_view;

import android.view.View;

public final class RetryClickAdapter implements View.OnClickListener {
  public final PaymentProgressView.RetryCallback callback;

  public RetryClickAdapter(PaymentProgressView.RetryCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(View v) {
    callback.onRetry();
  }
}
