/*
 * Forwards taps on a post's love button to PostView.onLoveIconClicked through
 * DebouncedClickListener's onClickAction hook.
 */
package com.galnobex.ui.save.news.base.custom_views;

import app.click.DebouncedClickListener;

public final class PostViewLoveClickListener extends DebouncedClickListener {
  public final PostView postView;

  public PostViewLoveClickListener(PostView view) {
    this.postView = view;
  }

  @Override public final void onClickAction() {
    postView.onLoveIconClicked();
  }
}
