package newsfeed;

/** Loads the news feed for its NewsFeedView. */
public interface NewsFeedPresenter {

    void onFeedResumed();

    void onSearchClicked();

    void onDestroy();
}
