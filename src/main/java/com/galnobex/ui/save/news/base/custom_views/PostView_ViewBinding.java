/*
 * Connects a PostView to its child views. The constructor looks up six views by id in the source
 * view, casts each to its widget type and stores it in the matching PostView field. It also
 * attaches a PostViewLoveClickListener to the love button and keeps that button as loveButtonView
 * so unbind can detach the listener later. unbind clears every field it filled and may run once
 * per binding; a second call throws.
 */
package com.galnobex.ui.save.news.base.custom_views;

import app.click.BindingUtils;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnobex.R;

public class PostView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind checks it to refuse a second call.
   */
  public PostView target;

  public View loveButtonView;

  public PostView_ViewBinding(final PostView target, View source) {
    this.target = target;

    View view;
    target.vTitleText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.post_view_title_text_view, "field 'vTitleText'"), R.id.post_view_title_text_view, "field 'vTitleText'", TextView.class);
    target.vMainImage = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.post_view_main_image_view, "field 'vMainImage'"), R.id.post_view_main_image_view, "field 'vMainImage'", ImageView.class);
    // The love button is looked up once and used twice, as the typed field and as the click
    // target, so its description names both the field and the click handler.
    view = BindingUtils.findRequiredView(source, R.id.post_view_love_image_button, "field 'vLoveImageButton' and method 'onLoveIconClicked'");
    target.vLoveImageButton = BindingUtils.castView(view, R.id.post_view_love_image_button, "field 'vLoveImageButton'", ImageButton.class);
    loveButtonView = view;
    view.setOnClickListener(new PostViewLoveClickListener(target));
    target.vCreationDateText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.post_view_creation_date_text_view, "field 'vCreationDateText'"), R.id.post_view_creation_date_text_view, "field 'vCreationDateText'", TextView.class);
    target.vExpirationDateText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.post_view_expiration_date_text_view, "field 'vExpirationDateText'"), R.id.post_view_expiration_date_text_view, "field 'vExpirationDateText'", TextView.class);
    target.vLoveCountText = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.post_view_love_count_text_view, "field 'vLoveCountText'"), R.id.post_view_love_count_text_view, "field 'vLoveCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    PostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitleText = null;
    target.vMainImage = null;
    target.vLoveImageButton = null;
    target.vCreationDateText = null;
    target.vExpirationDateText = null;
    target.vLoveCountText = null;

    loveButtonView.setOnClickListener(null);
    loveButtonView = null;
  }
}
