/*
 * Fills TransparentToolbar's home button and title fields with views looked up by id in a source
 * view, and clears them again on unbind.
 */
package com.galnobex.ui.customview.toolbar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galnobex.R;

import app.click.BindingUtils;

public class TransparentToolbar_ViewBinding implements Unbinder {
  public TransparentToolbar target;

  @UiThread
  public TransparentToolbar_ViewBinding(TransparentToolbar target, View source) {
    this.target = target;

    // Each field is looked up by its id through BindingUtils. The id and a field description are
    // given to both calls, and the outer call also receives the expected class, ImageButton or
    // TextView.
    target.vHomeButton = BindingUtils.requireViewAs(BindingUtils.requireView(source,
        R.id.transparent_toolbar_home_image_button, "field 'vHomeButton'"),
        R.id.transparent_toolbar_home_image_button, "field 'vHomeButton'", ImageButton.class);
    target.vTitleText = BindingUtils.requireViewAs(BindingUtils.requireView(source,
        R.id.transparent_toolbar_title_text_view, "field 'vTitleText'"),
        R.id.transparent_toolbar_title_text_view, "field 'vTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    TransparentToolbar target = this.target;
    // unbind works once per binding. A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the two fields are cleared.
    this.target = null;

    target.vHomeButton = null;
    target.vTitleText = null;
  }
}
