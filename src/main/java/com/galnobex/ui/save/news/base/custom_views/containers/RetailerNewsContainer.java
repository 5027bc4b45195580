/*
 * Frame that holds a retailer news list, a pull-to-refresh wrapper and an empty-state view. The
 * constructor inflates and binds the layout, reads one styled attribute, registers with EventBus
 * and hands pull-to-refresh to ContainerRefreshListener. initAdapter must run before setNewsList,
 * which otherwise does nothing. setNewsList then refills the adapter's list and brings back the
 * list views that the empty state had hidden. Sync events arrive on the main thread and are passed
 * to the NewsUpdateListener, if one is set.
 */
package com.galnobex.ui.save.news.base.custom_views.containers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnobex.R;
import com.galnobex.ui.customview.EmptyStateView;
import com.galnobex.ui.save.news.base.custom_views.PostView;
import com.galnobex.ui.save.news.base.custom_views.containers.recycler_views.RetailerNewsRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.news.adapters.RetailerNewsAdapter;

import newsmodel.NewsItem;

import refresh.ContainerRefreshListener;

import sync.SyncEvent;

public class RetailerNewsContainer extends FrameLayout {
  public static final int DEFAULT_VALUE;
  /**
   * First attribute of the RetailerNewsContainer styleable, read as a string; it is null when the
   * layout does not set it.
   */
  public         String       styleValue;
  public         RetailerNewsAdapter    adapter;
  @BindView(R.id.news_container_empty_state_view)
  EmptyStateView mEmptyStateView;
  @BindView(R.id.news_container_retailers_news_recycler_view)
  RetailerNewsRecyclerView mNewRecyclerView;
  @BindView(R.id.news_container_swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  public NewsUpdateListener newsUpdateListener;

  static {
    DEFAULT_VALUE = 0;
  }

  public RetailerNewsContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.news_container_layout, this);
    ButterKnife.bind(this, this);
    TypedArray typedArray = context.getTheme()
        .obtainStyledAttributes(attrs, R.styleable.RetailerNewsContainer, 0, 0);
    try {
      this.styleValue = typedArray.getString(0);
    } finally {
      typedArray.recycle();

    }
    EventBus.getDefault().register(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.accent, R.color.error, R.color.grey900);
    mSwipeRefreshLayout.setOnRefreshListener(new ContainerRefreshListener(this));
  }

  public final void setNewsList(List<NewsItem> activeCardProcessorList) {
    // Before initAdapter there is no adapter, so the new list is dropped.
    if (adapter != null) {
      if (adapter.items != null) {
        // Clearing and refilling keeps the adapter's existing list object instead of replacing it.
        adapter.items.clear();
      } else {
        adapter.items = new ArrayList<>();
      }
      adapter.items.addAll(activeCardProcessorList);
      adapter.notifyDataSetChanged();
      // Hide the empty state and show again the views it had hidden.
      EmptyStateView emptyStateView = this.mEmptyStateView;
      // The empty state is hidden even when the new list is empty.
      emptyStateView.setVisibility(View.GONE);
      View[] contentViews = emptyStateView.hiddenViews;
      if (contentViews != null) {
        for (View view : contentViews) {
          view.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  public final void hideRecyclerView() {
    // INVISIBLE keeps the list's layout space, unlike GONE.
    mNewRecyclerView.setVisibility(View.INVISIBLE);
  }

  /**
   * With smooth set, the scroll to the first item is animated; otherwise the list jumps there at
   * once.
   */
  public final void scrollToTop(boolean smooth) {
    if (smooth) {
      mNewRecyclerView.smoothScrollToPosition(0);
    } else {
      mNewRecyclerView.scrollToPosition(0);
    }
  }

  public final void showEmptyState() {
    EmptyStateView emptyStateView = this.mEmptyStateView;
    emptyStateView.showMessage(emptyStateView.getContext().getString(R.string.no_news_available), new View[0]);
  }

  /**
   * The adapter is created by the recycler view's setUp, so it is read back here rather than built
   * locally.
   */
  public final void initAdapter(Fragment fragment, PostView.PostLoveListener loveListener) {
    mNewRecyclerView.setUp(fragment, loveListener);
    adapter = (RetailerNewsAdapter) mNewRecyclerView.getAdapter();
  }

  public final void showRecyclerView() {
    mNewRecyclerView.setVisibility(View.VISIBLE);
  }

  public int getTimesScrolledCount() {
    return mNewRecyclerView.getTimesScrolledCount();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The constructor has already registered, and EventBus throws on registering a subscriber
    // twice. This only re-registers after a detach has unregistered, as when the view is attached
    // again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSyncEvent(SyncEvent event) {
    // Without a listener, sync events are ignored.
    if (newsUpdateListener != null) {
      newsUpdateListener.onNewsUpdate();
    }
  }

  public void setNewsUpdateListener(NewsUpdateListener listener) {
    this.newsUpdateListener = listener;
  }

  public interface NewsUpdateListener {
    void onNewsUpdate();
  }
}
