/*
 * Fills PhyreDialogBuilder's root layout, title, image, content text and bottom divider fields
 * with views looked up by id in the inflated dialog view, and clears all five on unbind.
 */
package com.galnobex.ui.dialogs.material.base.builders;

import app.click.BindingUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galnobex.R;

public class PhyreDialogBuilder_ViewBinding implements Unbinder {
  public PhyreDialogBuilder target;

  @UiThread
  public PhyreDialogBuilder_ViewBinding(PhyreDialogBuilder target, View source) {
    this.target = target;

    // Each typed field is looked up by its id through BindingUtils. The id and a field description
    // are given to both calls, and the outer call also receives the expected widget class.
    target.vRoot = BindingUtils.requireViewAs(BindingUtils.requireView(source,
        R.id.phyre_dialog_root_view, "field 'vRoot'"),
        R.id.phyre_dialog_root_view, "field 'vRoot'", LinearLayout.class);
    target.vTitleText = BindingUtils.requireViewAs(BindingUtils.requireView(source,
        R.id.phyre_dialog_header_title_text_view, "field 'vTitleText'"),
        R.id.phyre_dialog_header_title_text_view, "field 'vTitleText'", TextView.class);
    target.vImage = BindingUtils.requireViewAs(BindingUtils.requireView(source,
        R.id.phyre_dialog_image_view, "field 'vImage'"),
        R.id.phyre_dialog_image_view, "field 'vImage'", ImageView.class);
    target.vContentText = BindingUtils.requireViewAs(BindingUtils.requireView(source,
        R.id.phyre_dialog_context_text_view, "field 'vContentText'"),
        R.id.phyre_dialog_context_text_view, "field 'vContentText'", TextView.class);
    // The divider is a plain View, so it takes only the lookup call, with no class argument.
    target.vBottomDivider = BindingUtils.requireView(source,
        R.id.phyre_dialog_bottom_divider, "field 'vBottomDivider'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    PhyreDialogBuilder target = this.target;
    // unbind works once per binding. A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the builder.
    this.target = null;

    // All five bound fields are nulled. Builder methods that use them would throw
    // NullPointerException after unbind.
    target.vRoot = null;
    target.vTitleText = null;
    target.vImage = null;
    target.vContentText = null;
    target.vBottomDivider = null;
  }
}
