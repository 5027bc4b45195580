/*
 * Fills the three view fields of a RetailerNewsContainer from the source view by id, casting each
 * to its widget type, and clears them again on unbind. A binding may be unbound only once; a
 * second call throws because target is already null. unbind touches only those fields. The refresh
 * listener, color scheme and EventBus registration set up in the container's constructor are left
 * as they are.
 */
package com.galnobex.ui.save.news.base.custom_views.containers;

import app.click.BindingUtils;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.customview.EmptyStateView;
import com.galnobex.ui.save.news.base.custom_views.containers.recycler_views.RetailerNewsRecyclerView;

public class RetailerNewsContainer_ViewBinding implements Unbinder {
  public RetailerNewsContainer target;

  public RetailerNewsContainer_ViewBinding(RetailerNewsContainer target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_container_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.news_container_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNewRecyclerView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_container_retailers_news_recycler_view, "field 'mNewRecyclerView'"), R.id.news_container_retailers_news_recycler_view, "field 'mNewRecyclerView'", RetailerNewsRecyclerView.class);
    target.mEmptyStateView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.news_container_empty_state_view, "field 'mEmptyStateView'"), R.id.news_container_empty_state_view, "field 'mEmptyStateView'", EmptyStateView.class);
  }

  @Override
  public final void unbind() {
    RetailerNewsContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mNewRecyclerView = null;
    target.mEmptyStateView = null;
  }
}
