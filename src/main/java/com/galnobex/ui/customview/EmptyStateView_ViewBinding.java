/*
 * Sets the message TextView of an EmptyStateView from a source view and clears it again on unbind,
 * which succeeds once; a second call throws IllegalStateException.
 */
package com.galnobex.ui.customview;

import android.view.View;
import android.widget.TextView;

import app.click.BindingUtils;

import butterknife.Unbinder;

import com.galnobex.R;

public class EmptyStateView_ViewBinding implements Unbinder {
  public EmptyStateView target;

  public EmptyStateView_ViewBinding(EmptyStateView target, View source) {
    // source must already contain the empty state layout, because the message view is looked up
    // beneath it.
    this.target = target;

    target.mMessageTextView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.empty_state_layout_message_text_view, "field 'mMessageTextView'"), R.id.empty_state_layout_message_text_view, "field 'mMessageTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    EmptyStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTextView = null;
  }
}
