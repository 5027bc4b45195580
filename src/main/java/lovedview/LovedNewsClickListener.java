/*
 * Reaches the presenter through the fragment held here, so each tap uses whatever presenter the
 * fragment has at that moment.
 */
package lovedview;

import com.galnobex.ui.save.news.base.custom_views.PostView;
import com.galnobex.ui.save.news.base.data.base.New;
import com.galnobex.ui.save.news.loved.view.LovedNewsFragment;

import lovedpresenter.LovedNewsPresenterImpl;

/**
 * Hands the love taps on the loved page's posts to its presenter.
 */
public final class LovedNewsClickListener implements PostView.PostLoveListener {
    public final LovedNewsFragment fragment;

    public LovedNewsClickListener(LovedNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoveChanged(New post, boolean loved) {
        // A tap is dropped while the fragment has no presenter or one of another type, since only
        // LovedNewsPresenterImpl has onPostLoveChanged.
        if (fragment.presenter instanceof LovedNewsPresenterImpl) {
            ((LovedNewsPresenterImpl) fragment.presenter).onPostLoveChanged(post, loved);
        }
    }
}
