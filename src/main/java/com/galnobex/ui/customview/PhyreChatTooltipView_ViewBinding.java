/*
 * Binding class for the tooltip: it assigns the message and dismiss button fields and puts a
 * DebouncedClickListener on the button that calls onDismissClicked. unbind clears both fields,
 * detaches that listener and releases the button reference, and it can succeed only once.
 */
package com.galnobex.ui.customview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.click.BindingUtils;
import app.click.DebouncedClickListener;

import butterknife.Unbinder;

import com.galnobex.R;

public class PhyreChatTooltipView_ViewBinding implements Unbinder {
  public PhyreChatTooltipView target;

  public View viewDismissButton;

  public PhyreChatTooltipView_ViewBinding(final PhyreChatTooltipView target, View source) {
    this.target = target;

    target.vMessageText = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.phyre_chat_tooltip_message_text_view, "field 'vMessageText'"), R.id.phyre_chat_tooltip_message_text_view, "field 'vMessageText'", TextView.class);
    // The button view is looked up once and kept in viewDismissButton, so unbind can remove the
    // listener from that same view after the target's field is nulled.
    View view = BindingUtils.findRequiredView(source, R.id.phyre_chat_tooltip_dismiss_button, "field 'vDismissButton' and method 'onDismissClicked'");
    target.vDismissButton = BindingUtils.findRequiredViewAsType(view, R.id.phyre_chat_tooltip_dismiss_button, "field 'vDismissButton'", Button.class);
    viewDismissButton = view;
    // target is final so the anonymous listener can capture it; the listener keeps a reference to
    // the tooltip until unbind removes it from the button.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public final void onClickAction() {
        target.onDismissClicked();
      }
    });
  }

  @Override
  public final void unbind() {
    PhyreChatTooltipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMessageText = null;
    target.vDismissButton = null;

    viewDismissButton.setOnClickListener(null);
    viewDismissButton = null;
  }
}
