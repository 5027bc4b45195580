/*
 * Shows the news for a single retailer, whose id must come in the launching intent, in a recycler
 * view that gives way to an empty-state message. onCreate validates the id, inflates and binds the
 * layout and initializes the recycler's adapter. It then builds an interactor for that retailer
 * and a presenter around it, and calls onViewCreated and onStart on the presenter. showNews and
 * showEmptyState switch between the list and the message, and trackScrollCount logs how often the
 * list was scrolled.
 */
package com.galnobex.ui.save.news.retailer_news.view;

import android.os.Bundle;
import android.view.View;

import analytics.events.AnalyticsLogger;
import analytics.events.CataloguesScrolledEvent;

import app.news.adapters.NewsAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnobex.R;
import com.galnobex.ui.customview.EmptyStateView;
import com.galnobex.ui.save.news.base.custom_views.containers.recycler_views.NewsRecyclerView;
import com.galnobex.ui.save.news.base.data.base.New;

import disposables.DisposableBag;

import java.util.ArrayList;
import java.util.List;

import retailernews.RetailerNewsPresenter;
import retailernews.RetailerNewsView;

import retailernewsdata.NewsInteractor;

import retailernewspresenter.NewsPresenterImpl;

import retailernewsview.BaseNewsActivity;
import retailernewsview.NewsItemClickListener;

import tracking.Tracker;

public class RetailerNewsActivity extends BaseNewsActivity implements RetailerNewsView {

    @BindView(R.id.news_news_recycler_view) NewsRecyclerView mNewsRecyclerView;
    @BindView(R.id.news_empty_state_view) EmptyStateView mEmptyStateView;

    public Tracker tracker;

    public RetailerNewsPresenter presenter;

    public final DisposableBag disposables = new DisposableBag();

    public static final int defaultValue = 0;

    public NewsAdapter newsAdapter;

    public String retailerId;

    @Override
    public final void trackScrollCount() {
        AnalyticsLogger.logEvent(
            new CataloguesScrolledEvent(mNewsRecyclerView.getTimesScrolledCount()));
    }

    @Override public final String getAnalyticsScreenName(){
        return getString(R.string.analytics_screen_retailer_news);
    }

    @Override public final int getTitleResId(){
        return R.string.news_screen_title;
    }

    public final void showNews(List<New> newList) {
        NewsAdapter adapter = this.newsAdapter;
        // The adapter's existing list is cleared and refilled rather than replaced, and is created
        // only when missing. A null newList makes addAll throw.
        ArrayList items = adapter.items;
        if (items != null) {
            items.clear();
        } else {
            adapter.items = new ArrayList<>();
        }
        adapter.items.addAll(newList);
        adapter.notifyDataSetChanged();

        // Hide the empty state and show the views it was covering
        EmptyStateView emptyStateView = this.mEmptyStateView;
        emptyStateView.setVisibility(View.GONE);
        // Only views the empty state holds in hiddenViews are made visible again. When it holds
        // none, only the empty state itself is hidden.
        View[] contentViews = emptyStateView.hiddenViews;
        if (contentViews != null) {
            for (View view : contentViews) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showEmptyState() {
        // The recycler view is passed as the content this message stands in for.
        mEmptyStateView.showMessage(
            mEmptyStateView.getContext().getString(R.string.no_news_available),
            new View[] {mNewsRecyclerView});
    }

    @Override public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        retailerId = getIntent().getStringExtra("retailer_id_extra");

        // Fails before any layout is set when the extra is missing, so the screen cannot open
        // without a retailer id.
        if(retailerId == null){
            throw new IllegalArgumentException("RetailerNewsActivity: Retailer id must be supplied");
        }else{
            setContentView(R.layout.activity_retailer_news);
            // Binding looks the ids up in the content view, so setContentView must come first.
            ButterKnife.bind(this);
        }

        mNewsRecyclerView.initAdapter(this, new NewsItemClickListener(this));
        // The cast assumes initAdapter installed a NewsAdapter. showNews later writes into this
        // adapter's items.
        newsAdapter = (NewsAdapter) mNewsRecyclerView.getAdapter();

        NewsInteractor interactor = new NewsInteractor(retailerId);
        // The presenter sets itself on this view
        new NewsPresenterImpl(this, interactor);
        presenter.onViewCreated();
        // onViewCreated precedes onStart, and both use the presenter that the constructor above
        // assigned.
        presenter.onStart();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        disposables.dispose();
    }

}
