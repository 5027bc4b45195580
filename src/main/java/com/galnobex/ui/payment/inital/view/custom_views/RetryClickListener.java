/*
 * Click listener whose click action forwards to the given EligibilityErrorView's
 * onRetryButtonClicked.
 */
package com.galnobex.ui.payment.inital.view.custom_views;

import app.click.DebouncedClickListener;

public final class RetryClickListener extends DebouncedClickListener {
  public final EligibilityErrorView view;

  public RetryClickListener(EligibilityErrorView view) {
    this.view = view;
  }

  @Override
  public void onClickAction() {
    view.onRetryButtonClicked();
  }
}
