/*
 * Copies the retailer news recycler view and empty-state view into the activity's fields and nulls
 * both on unbind.
 */
package com.galnobex.ui.save.news.retailer_news.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnobex.R;
import com.galnobex.ui.customview.EmptyStateView;
import com.galnobex.ui.save.news.base.custom_views.containers.recycler_views.NewsRecyclerView;

public class RetailerNewsActivity_ViewBinding implements Unbinder {
  public RetailerNewsActivity target;

  public RetailerNewsActivity_ViewBinding(RetailerNewsActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the source view or when the found view has a
    // different type. The quoted field names only appear in those errors.
    target.mNewsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.news_news_recycler_view, "field 'mNewsRecyclerView'"), R.id.news_news_recycler_view, "field 'mNewsRecyclerView'", NewsRecyclerView.class);
    target.mEmptyStateView = Utils.castView(Utils.findRequiredView(source, R.id.news_empty_state_view, "field 'mEmptyStateView'"), R.id.news_empty_state_view, "field 'mEmptyStateView'", EmptyStateView.class);
  }

  @Override
  public final void unbind() {
    RetailerNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a repeated unbind stops at the check above instead of clearing the
    // fields again.
    this.target = null;

    target.mNewsRecyclerView = null;
    target.mEmptyStateView = null;
  }
}
