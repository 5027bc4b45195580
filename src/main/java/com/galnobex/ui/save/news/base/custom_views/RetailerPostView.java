/*
 * Post card that adds a retailer logo to the base PostView layout. bindData fills the base post
 * fields, loads the retailer's logo with Glide into the round image view and wires the logo to a
 * tap handler. The handler logs a post event and opens RetailerNewsActivity for that retailer.
 * reset clears the logo as well as the base state, so a reused card does not keep the previous
 * retailer's logo.
 */
package com.galnobex.ui.save.news.base.custom_views;

import android.content.Context;
import android.content.Intent;
import android.melon.com.database.entity.RetailerEntity;
import android.util.AttributeSet;

import androidx.compose.ui.platform.m2_2;

import butterknife.BindView;

import newsmodel.NewsItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galnobex.R;
import com.galnobex.ui.save.news.retailer_news.view.RetailerNewsActivity;

import de.hdodenhof.circleimageview.CircleImageView;


import glide.image.GlideImageLoaders;

public class RetailerPostView extends PostView {
  @BindView(R.id.retailer_post_view_retailer_logo_circle_image_view)
  CircleImageView mRetailerLogoCircleImageView;

  public RetailerPostView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public int getRootLayout() {
    return R.layout.retailer_post_view;
  }

  private void setRetailerLogoClickListener(RetailerEntity retailerEntity) {
    mRetailerLogoCircleImageView.setOnClickListener(v -> {
      // The tap event is logged only when a post is bound, but the retailer screen opens either
      // way.
      if (post != null)
        logPostEvent(post, R.string.fbase_event_tap_retailer_icon);
      Context context = getContext();
      String retailerId = retailerEntity.getRetailerId();
      int defaultValue = RetailerNewsActivity.defaultValue;
      Intent intent = new Intent(context, RetailerNewsActivity.class);
      intent.putExtra("retailer_id_extra", retailerId);
      context.startActivity(intent);
    });
  }

  @Override public final void reset() {
    super.reset();
    mRetailerLogoCircleImageView.setImageDrawable(null);
  }

  public final void bindData(NewsItem item, int containerWidth, GlideImageLoaders imageLoaders) {
    bindPost(item.post, containerWidth, imageLoaders.stringLoader);
    RetailerEntity retailer = item.retailer;
    // Uses the brand logo unless it is an empty string, otherwise the highlighted logo.
    // getBrandLogo must not return null, because isEmpty is called on it.
    String logoUrl = m2_2.c(
        retailer.getBrandLogo().isEmpty() ? retailer.getHighlitedLogo() : retailer.getBrandLogo());
    RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this)
        .load(logoUrl)
        .placeholder(R.drawable.ic_placeholder_icon)).dontAnimate();
    ((RequestBuilder) request.fitCenter())
        .into(mRetailerLogoCircleImageView);
    setRetailerLogoClickListener(retailer);
  }
}
