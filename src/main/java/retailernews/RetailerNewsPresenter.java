package retailernews;

import com.galnobex.ui.save.news.base.data.base.New;

/**
 * Loads one retailer's news for its RetailerNewsView.
 */
public interface RetailerNewsPresenter {
    void onViewCreated();

    void onStart();

    void onDestroy();

    /** The user loved or un-loved a post; the post already holds the new state. */
    void onPostLoveChanged(New post, boolean loved);
}
