/*
 * Fills a ContactViewHolder's four view fields from the row view by id, casting each one to its
 * declared type, and clears them again on unbind. Each lookup passes a description naming the
 * field, such as "field 'vContactPhoto'", together with the id.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.friends.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.BindingUtils;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.payment.custom_view.ContactNameTextView;
import com.galnobex.ui.payment.custom_view.ContactPhotoView;

public class ContactViewHolder_ViewBinding implements Unbinder {
  public ContactViewHolder target;

  public ContactViewHolder_ViewBinding(ContactViewHolder target, View source) {
    this.target = target;

    target.vContactPhoto = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.adapter_contact_contact_photo_view, "field 'vContactPhoto'"), R.id.adapter_contact_contact_photo_view, "field 'vContactPhoto'", ContactPhotoView.class);
    target.vContactNameText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tvContactName, "field 'vContactNameText'"), R.id.tvContactName, "field 'vContactNameText'", ContactNameTextView.class);
    target.tvPhoneNumber = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'"), R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.brandLogoView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.brand_logo, "field 'brandLogoView'"), R.id.brand_logo, "field 'brandLogoView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactViewHolder target = this.target;
    // Unbind is one-shot: target is nulled first, so a second call throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.vContactPhoto = null;
    target.vContactNameText = null;
    target.tvPhoneNumber = null;
    target.brandLogoView = null;
  }
}
