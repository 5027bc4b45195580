package lovedview;

import com.galnobex.ui.save.news.base.custom_views.containers.RetailerNewsContainer;
import com.galnobex.ui.save.news.loved.view.LovedNewsFragment;

/**
 * When the news were synced or pulled to refresh, the loved page goes back to the top and loads
 * again.
 */
public final class LovedNewsUpdateListener implements RetailerNewsContainer.NewsUpdateListener {
    public final LovedNewsFragment fragment;

    public LovedNewsUpdateListener(LovedNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewsUpdate() {
        fragment.refreshNews();
        if (fragment.presenter != null) {
            fragment.presenter.onVisible();
        }
    }
}
