/*
 * Connects an EligibilityErrorView to its inflated children. The constructor stores the message
 * text view in the target's field and wires the retry button to a RetryClickListener that calls
 * the target's retry handler. unbind undoes both, so the views are no longer referenced.
 */
package com.galnobex.ui.payment.inital.view.custom_views;

import android.view.View;
import android.widget.TextView;

import app.click.BindingUtils;

import butterknife.Unbinder;

import com.galnobex.R;

public class EligibilityErrorView_ViewBinding implements Unbinder {
  public EligibilityErrorView target;

  public View retryButton;

  public EligibilityErrorView_ViewBinding(final EligibilityErrorView target, View source) {
    this.target = target;

    View view;
    target.mMessageTextView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.payments_error_message_text_view, "field 'mMessageTextView'"), R.id.payments_error_message_text_view, "field 'mMessageTextView'", TextView.class);
    view = BindingUtils.findRequiredView(source, R.id.payments_error_retry_button, "method 'onRetryButtonClicked'");
    retryButton = view;
    view.setOnClickListener(new RetryClickListener(target));
  }

  @Override
  public void unbind() {
    EligibilityErrorView target = this.target;
    // Unbind works once: a second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMessageTextView = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
