/*
 * Reads fragment.presenter at each tap, not at construction, so a presenter that registers itself
 * after this listener exists still gets the taps.
 */
package newsfeedview;

import com.galnobex.ui.save.news.base.custom_views.PostView;
import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.newsfeed.view.NewsFeedFragment;

import newsfeedpresenter.NewsFeedPresenterImpl;

/**
 * Hands the love taps on the feed's posts to the feed's presenter.
 */
public final class NewsFeedClickListener implements PostView.PostLoveListener {
    public final NewsFeedFragment fragment;

    public NewsFeedClickListener(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoveChanged(New post, boolean loved) {
        // With no presenter or any other type, the tap is dropped, since onPostLoveChanged exists
        // only on NewsFeedPresenterImpl.
        if (fragment.presenter instanceof NewsFeedPresenterImpl) {
            ((NewsFeedPresenterImpl) fragment.presenter).onPostLoveChanged(post, loved);
        }
    }
}
