/*
 * Clickable span for the terms link. A click calls the text view's linkClickListener.openUrl when
 * one is set and then marks linkClicked, and the span is drawn underlined.
 */
package com.galnobex.ui.customview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class TermsHyperlinkSpan
    extends ClickableSpan {

  public final TermsAndConditionsTextView textView;

  public TermsHyperlinkSpan(TermsAndConditionsTextView view) {
    super();
    this.textView = view;
  }

  @Override
  public final void onClick(View view) {
    if (textView.linkClickListener != null) {
      textView.linkClickListener.openUrl();
    }
    // Set even when no listener is present, so the click is recorded whether or not a URL was
    // opened.
    textView.linkClicked = true;
  }

  @Override
  public final void updateDrawState(TextPaint ds) {
    ds.setUnderlineText(true);
  }
}
