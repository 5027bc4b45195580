/*
 * Looks up ContactPhotoView's two child views by id, casts them to the field types and assigns
 * them to its fields, then clears those fields again on unbind.
 */
package com.galnobex.ui.payment.custom_view;

import app.click.BindingUtils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnobex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactPhotoView_ViewBinding implements Unbinder {
  public ContactPhotoView target;

  public ContactPhotoView_ViewBinding(ContactPhotoView target, View source) {
    this.target = target;

    // Both ids must exist in the view being bound, since each lookup is the required kind and the
    // result is cast to the field's type.
    target.vPhotoText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.contact_photo_view_text_view, "field 'vPhotoText'"), R.id.contact_photo_view_text_view, "field 'vPhotoText'", TextView.class);
    target.vPhotoImage = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.contact_photo_view_photo_circle_image_view, "field 'vPhotoImage'"), R.id.contact_photo_view_photo_circle_image_view, "field 'vPhotoImage'", CircleImageView.class);
  }

  @Override
  public final void unbind() {
    ContactPhotoView target = this.target;
    // unbind can run only once: target is nulled before the fields are cleared, so a second call
    // throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPhotoText = null;
    target.vPhotoImage = null;
  }
}
