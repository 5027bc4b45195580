/*
 * Binds six views of the SendMoneyActivity layout by id into the activity's fields: the toolbar,
 * contact photo, brand logo, contact name, phone number and fragment container. The constructor
 * looks each one up in the given source view and casts it to the field's type, passing a
 * description string that names the field. unbind drops the target and clears every field.
 */
package com.galnobex.ui.payment.p2p_transaction.send_money.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.BindingUtils;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.customview.toolbar.P2PToolbar;
import com.galnobex.ui.payment.custom_view.ContactNameTextView;
import com.galnobex.ui.payment.custom_view.ContactPhotoView;

public class SendMoneyActivity_ViewBinding implements Unbinder {
  public SendMoneyActivity target;

  public SendMoneyActivity_ViewBinding(SendMoneyActivity target, View source) {
    this.target = target;

    target.vP2PToolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.send_money_send_money_toolbar, "field 'vP2PToolbar'"), R.id.send_money_send_money_toolbar, "field 'vP2PToolbar'", P2PToolbar.class);
    target.vContactPhoto = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.send_money_contact_photo_view, "field 'vContactPhoto'"), R.id.send_money_contact_photo_view, "field 'vContactPhoto'", ContactPhotoView.class);
    // brand_logo here and tvPhoneNumber below use the same ids that ContactViewHolder binds in its
    // row layout.
    target.brandLogoView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.brand_logo, "field 'brandLogoView'"), R.id.brand_logo, "field 'brandLogoView'", ImageView.class);
    target.vContactNameText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.send_money_contact_name_text_view, "field 'vContactNameText'"), R.id.send_money_contact_name_text_view, "field 'vContactNameText'", ContactNameTextView.class);
    target.tvPhoneNumber = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'"), R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.vContainer = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.send_money_fragment_container, "field 'vContainer'"), R.id.send_money_fragment_container, "field 'vContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SendMoneyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields marks the binding as spent; the fields are then nulled
    // through the local copy, and any later unbind throws.
    this.target = null;

    target.vP2PToolbar = null;
    target.vContactPhoto = null;
    target.brandLogoView = null;
    target.vContactNameText = null;
    target.tvPhoneNumber = null;
    target.vContainer = null;
  }
}
