/*
 * Binds ShieldActivity's views and wires the primary button to onActionButtonClick through a
 * debouncing listener. Every view here is required, so a missing id or a wrong type throws during
 * binding. unbind reverses this once and detaches the click listener.
 */
package com.galnobex.ui.payment.shield.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnobex.R;

public class ShieldActivity_ViewBinding implements Unbinder {
  public ShieldActivity target;

  /**
   * Kept so unbind can detach the listener after the target fields are nulled.
   */
  public View actionButtonView;

  public ShieldActivity_ViewBinding(ShieldActivity target, View source) {
    this.target = target;

    View view;
    target.vCloseButton = Utils.castView(Utils.findRequiredView(source, R.id.ibClose, "field 'vCloseButton'"), R.id.ibClose, "field 'vCloseButton'", ImageButton.class);
    target.vTitleText = Utils.castView(Utils.findRequiredView(source, R.id.shield_title_text, "field 'vTitleText'"), R.id.shield_title_text, "field 'vTitleText'", TextView.class);
    target.vMessageText = Utils.castView(Utils.findRequiredView(source, R.id.shield_message_text, "field 'vMessageText'"), R.id.shield_message_text, "field 'vMessageText'", TextView.class);
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.shield_action_button, "field 'vActionButton' and method 'onActionButtonClick'");
    target.vActionButton = Utils.castView(view, R.id.shield_action_button, "field 'vActionButton'", Button.class);
    actionButtonView = view;
    // The listener holds the activity itself, not the button field, and calls onActionButtonClick
    // on it.
    view.setOnClickListener(new ActionButtonClickListener(target));
    target.vSecondaryActionButton = Utils.castView(Utils.findRequiredView(source, R.id.btnSecondaryAction, "field 'vSecondaryActionButton'"), R.id.btnSecondaryAction, "field 'vSecondaryActionButton'", Button.class);
    target.vNavBarBlack = Utils.findRequiredView(source, R.id.shield_nav_bar_black, "field 'vNavBarBlack'");
  }

  @Override
  public void unbind() {
    ShieldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.vCloseButton = null;
    target.vTitleText = null;
    target.vMessageText = null;
    target.vActionButton = null;
    target.vSecondaryActionButton = null;
    target.vNavBarBlack = null;

    // Detaching the listener means the button no longer references the activity.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
