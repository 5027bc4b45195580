/*
 * Defers a post's image load until its view has been laid out. On the first global layout it
 * stores the view's measured width in the static PostView.containerWidth, which every PostView
 * shares, and removes itself from the main image's observer so it fires once. It then loads the
 * image.
 */
package com.galnobex.ui.save.news.base.custom_views;

import android.view.ViewTreeObserver;

import com.galnobex.ui.save.news.base.data.base.PostImage;

import imageloading.ImageLoader;

public final class PostViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final PostView postView;
  public final PostImage postImage;
  public final ImageLoader<String> callback;

  public PostViewLayoutListener(PostView postView, PostImage postImage,
      ImageLoader<String> callback) {
    this.postView = postView;
    this.postImage = postImage;
    this.callback = callback;
  }

  @Override
  public final void onGlobalLayout() {
    PostView postView = this.postView;
    PostView.containerWidth = postView.getMeasuredWidth();
    postView.vMainImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    postView.loadImage(postImage, callback);
  }
}
