/*
 * Fills P2PToolbar's home and cancel button fields with views looked up by id in a source view,
 * and clears them again on unbind.
 */
package com.galnobex.ui.customview.toolbar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galnobex.R;

import app.click.BindingUtils;

public class P2PToolbar_ViewBinding implements Unbinder {
  public P2PToolbar target;

  @UiThread
  public P2PToolbar_ViewBinding(P2PToolbar target, View source) {
    this.target = target;

    // Each field is looked up by its id through BindingUtils. The id and a field description are
    // given to both calls, and the outer call also receives the expected widget class.
    target.vHomeButton = BindingUtils.requireViewAs(BindingUtils.requireView(source,
        R.id.p2p_toolbar_home_image_button, "field 'vHomeButton'"),
        R.id.p2p_toolbar_home_image_button, "field 'vHomeButton'", ImageButton.class);
    target.vCancelButton = BindingUtils.requireViewAs(BindingUtils.requireView(source,
        R.id.p2p_toolbar_cancel_transfer_button, "field 'vCancelButton'"),
        R.id.p2p_toolbar_cancel_transfer_button, "field 'vCancelButton'", Button.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    P2PToolbar target = this.target;
    // unbind works once per binding. A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the toolbar.
    this.target = null;

    target.vHomeButton = null;
    target.vCancelButton = null;
  }
}
