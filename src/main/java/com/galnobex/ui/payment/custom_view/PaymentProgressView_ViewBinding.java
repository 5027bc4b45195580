/*
 * Looks up the progress view's four children by id into its fields and attaches a
 * RetryClickListener to the retry button, which routes clicks to onRetryButtonClicked. The retry
 * button is also kept in retryView so unbind can detach its click listener after the fields have
 * been nulled. unbind may run only once and throws on a second call, because target is cleared on
 * the first.
 */
package com.galnobex.ui.payment.custom_view;

import app.click.BindingUtils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnobex.R;

public class PaymentProgressView_ViewBinding implements Unbinder {
  public PaymentProgressView target;

  /**
   * Held apart from target.vRetryButton because unbind nulls that field before it removes the
   * listener.
   */
  public View retryView;

  public PaymentProgressView_ViewBinding(PaymentProgressView target, View source) {
    this.target = target;

    target.vProgressBar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.payment_progress_view_progress_bar, "field 'vProgressBar'"), R.id.payment_progress_view_progress_bar, "field 'vProgressBar'", ProgressBar.class);
    target.vImage = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.payment_progress_view_image_view, "field 'vImage'"), R.id.payment_progress_view_image_view, "field 'vImage'", ImageView.class);
    target.vMessageText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.payment_progress_view_message_text_view, "field 'vMessageText'"), R.id.payment_progress_view_message_text_view, "field 'vMessageText'", TextView.class);
    View view;
    // One lookup serves both the field and the click wiring, so its description names both.
    view = BindingUtils.findRequiredView(source, R.id.payment_progress_view_retry_button, "field 'vRetryButton' and method 'onRetryButtonClicked'");
    target.vRetryButton = BindingUtils.castView(view, R.id.payment_progress_view_retry_button, "field 'vRetryButton'", Button.class);
    retryView = view;
    view.setOnClickListener(new RetryClickListener(target));
  }

  @Override
  public final void unbind() {
    PaymentProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProgressBar = null;
    target.vImage = null;
    target.vMessageText = null;
    target.vRetryButton = null;

    // Removing the listener drops the button's reference to the RetryClickListener, which holds
    // the target view.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
