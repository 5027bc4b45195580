/*
 * When run, turns off the container's swipe-refresh spinner, reading mSwipeRefreshLayout at that
 * moment rather than at construction.
 */
package com.galnobex.ui.save.news.base.custom_views.containers;

public final class RefreshSwipeRunnable implements Runnable {
  public final RetailerNewsContainer container;

  public RefreshSwipeRunnable(RetailerNewsContainer container) {
    this.container = container;
  }

  @Override public final void run() {
    container.mSwipeRefreshLayout.setRefreshing(false);
  }
}
