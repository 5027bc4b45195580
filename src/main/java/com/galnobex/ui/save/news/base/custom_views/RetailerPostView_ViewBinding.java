/*
 * Extends the PostView binding with the retailer logo view. The constructor lets the superclass
 * bind the shared views first, then fills mRetailerLogoCircleImageView. unbind clears the logo
 * field before delegating and keeps its own target field, so a second unbind call throws here
 * before the superclass runs.
 */
package com.galnobex.ui.save.news.base.custom_views;

import app.click.BindingUtils;

import android.view.View;

import com.galnobex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RetailerPostView_ViewBinding extends PostView_ViewBinding {
  public RetailerPostView target;

  public RetailerPostView_ViewBinding(RetailerPostView target, View source) {
    super(target, source);

    this.target = target;

    target.mRetailerLogoCircleImageView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.retailer_post_view_retailer_logo_circle_image_view, "field 'mRetailerLogoCircleImageView'"), R.id.retailer_post_view_retailer_logo_circle_image_view, "field 'mRetailerLogoCircleImageView'", CircleImageView.class);
  }

  @Override
  public final void unbind() {
    RetailerPostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetailerLogoCircleImageView = null;

    super.unbind();
  }
}
