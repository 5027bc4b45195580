/*
 * Shows the news feed in one bound container, with a search action in the options menu and a
 * scroll-count analytics event when the fragment stops. setupView binds the views, attaches the
 * click and update listeners and creates the presenter. onResumeFeed forwards resumes to the
 * presenter, and showNews, refreshNews and clearNews are the view calls the presenter reaches
 * through this object. onDestroyView unbinds, destroys the presenter and disposes subscriptions,
 * in that order.
 */
package com.galnobex.ui.save.news.newsfeed.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import analytics.events.AnalyticsLogger;
import analytics.events.CataloguesScrolledEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnobex.GalnoBex;
import com.galnobex.R;
import com.galnobex.ui.save.news.base.custom_views.containers.RetailerNewsContainer;

import newsfeed.NewsFeedPresenter;
import newsfeed.NewsFeedView;

import newsfeeddata.NewsFeedInteractor;

import disposables.DisposableBag;

import newsfeedpresenter.NewsFeedPresenterImpl;

import newsfeedview.BaseNewsFeedFragment;
import newsfeedview.NewsFeedClickListener;
import newsfeedview.NewsFeedUpdateListener;

import java.util.List;

import newsmodel.NewsItem;

import tracking.Tracker;

public class NewsFeedFragment extends BaseNewsFeedFragment implements NewsFeedView{

    @BindView(R.id.fragment_news_feed_retailers_news_container) RetailerNewsContainer mRetailerNewsContainer;

    public Tracker tracker;
    public Unbinder unbinder;

    public NewsFeedPresenter presenter;

    public final DisposableBag disposables = new DisposableBag();

    @Override public final String getScreenName(GalnoBex instance){
        return instance.getString(R.string.analytics_screen_news_feed);
    }

    @Override public final int getLayoutId(){
        return R.layout.fragment_news_feed;
    }

    @Override
    public final void onResumeFeed() {
        super.onResumeFeed();
        // presenter is dereferenced without a check, so setupView must have run before the feed
        // resumes.
        presenter.onFeedResumed();
    }

    public final void showNews(List<NewsItem> news){
        // A list delivered while the fragment is not visible to the user is dropped; the recycler
        // view's visibility is left to the container.
        if (getUserVisibleHint()) {
            mRetailerNewsContainer.setNewsList(news);
        }
    }

    @Override
    public final void refreshNews() {
        mRetailerNewsContainer.scrollToTop(false);
    }

    public final void clearNews() {
        mRetailerNewsContainer.showEmptyState();
    }

    @Override public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Without this flag Android never calls onCreateOptionsMenu for this fragment, so the
        // search item would not appear.
        setHasOptionsMenu(true);
    }

    @Override public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_navigation_activity, menu);
    }

    @Override public final void onDestroyView(){
        super.onDestroyView();
        // After this the container field is null. The binding throws if it is unbound twice, so
        // this must run once per setupView.
        if (unbinder != null) unbinder.unbind();
        presenter.onDestroy();
        disposables.dispose();
    }

    @Override
    public final void setupView(final View rootView){
        unbinder = ButterKnife.bind(this, rootView);

        mRetailerNewsContainer.initAdapter(this,
            new NewsFeedClickListener(this));

        mRetailerNewsContainer.setNewsUpdateListener(new NewsFeedUpdateListener(this));

        // The presenter sets itself on this view
        new NewsFeedPresenterImpl(this, new NewsFeedInteractor());
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == R.id.main_menu_action_magnifying_glass) {
            presenter.onSearchClicked();
            // Returning true consumes the search click; every other item falls through to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public final void onStop() {
        super.onStop();
        // onStop precedes onDestroyView in the fragment lifecycle, so the container is still bound
        // when its scroll count is read.
        AnalyticsLogger.logEvent(new CataloguesScrolledEvent(mRetailerNewsContainer.getTimesScrolledCount()));
    }
}
