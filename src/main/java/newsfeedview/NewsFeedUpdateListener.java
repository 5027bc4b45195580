package newsfeedview;

import com.galnobex.ui.save.news.base.custom_views.containers.RetailerNewsContainer;
import com.galnobex.ui.save.news.newsfeed.view.NewsFeedFragment;

/**
 * When the news were synced or pulled to refresh, the feed goes back to the top and loads again.
 */
public final class NewsFeedUpdateListener implements RetailerNewsContainer.NewsUpdateListener {
    public final NewsFeedFragment fragment;

    public NewsFeedUpdateListener(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewsUpdate() {
        fragment.refreshNews();
        if (fragment.presenter != null) {
            fragment.presenter.onFeedResumed();
        }
    }
}
