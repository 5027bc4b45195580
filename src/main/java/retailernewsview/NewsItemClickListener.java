package retailernewsview;

import com.galnobex.ui.save.news.base.custom_views.PostView;
import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.retailer_news.view.RetailerNewsActivity;

/**
 * Hands the love taps on the retailer's posts to the screen's presenter.
 */
public final class NewsItemClickListener implements PostView.PostLoveListener {
    public final RetailerNewsActivity activity;

    public NewsItemClickListener(RetailerNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoveChanged(New post, boolean loved) {
        if (activity.presenter != null) {
            activity.presenter.onPostLoveChanged(post, loved);
        }
    }
}
