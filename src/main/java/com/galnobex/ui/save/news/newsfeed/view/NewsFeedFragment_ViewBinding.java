/*
 * Copies the news feed container from the inflated view into the fragment's field and nulls it
 * again on unbind.
 */
package com.galnobex.ui.save.news.newsfeed.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnobex.R;
import com.galnobex.ui.save.news.base.custom_views.containers.RetailerNewsContainer;

public class NewsFeedFragment_ViewBinding implements Unbinder {
  public NewsFeedFragment target;

  public NewsFeedFragment_ViewBinding(NewsFeedFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RetailerNewsContainer. The quoted
    // name only appears in that error.
    target.mRetailerNewsContainer = Utils.castView(Utils.findRequiredView(source, R.id.fragment_news_feed_retailers_news_container, "field 'mRetailerNewsContainer'"), R.id.fragment_news_feed_retailers_news_container, "field 'mRetailerNewsContainer'", RetailerNewsContainer.class);
  }

  @Override
  public final void unbind() {
    NewsFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw at the check above.
    this.target = null;

    target.mRetailerNewsContainer = null;
  }
}
