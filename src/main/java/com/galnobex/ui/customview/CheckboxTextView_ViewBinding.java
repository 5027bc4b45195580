/*
 * Assigns the checkbox and the terms text view of a CheckboxTextView from a source view,
 * converting each to its field's class; unbind nulls both fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.galnobex.ui.customview;

import android.view.View;
import android.widget.CheckBox;

import app.click.BindingUtils;

import butterknife.Unbinder;

import com.galnobex.R;

public class CheckboxTextView_ViewBinding implements Unbinder {
  public CheckboxTextView target;

  public CheckboxTextView_ViewBinding(CheckboxTextView target, View source) {
    this.target = target;

    target.vCheckbox = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.checkbox_text_view_checkbox, "field 'vCheckbox'"), R.id.checkbox_text_view_checkbox, "field 'vCheckbox'", CheckBox.class);
    target.vTermsAndCond = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.checkbox_text_view_terms_and_conditions_view, "field 'vTermsAndCond'"), R.id.checkbox_text_view_terms_and_conditions_view, "field 'vTermsAndCond'", TermsAndConditionsTextView.class);
  }

  @Override
  public final void unbind() {
    // The local copy lets the fields be cleared after this.target is released, and that null
    // target is what marks the binding as already cleared.
    CheckboxTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCheckbox = null;
    target.vTermsAndCond = null;
  }
}
