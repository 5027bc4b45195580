package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnobex.R;
import com.galnobex.ui.save.news.base.custom_views.containers.RetailerNewsContainer;

/**
 * Pull-to-refresh of the news container: asks the container's listener to load the news again and
 * ends the refresh indicator.
 */
public final class ContainerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RetailerNewsContainer container;

    public ContainerRefreshListener(RetailerNewsContainer container) {
        this.container = container;
    }

    @Override
    public void onRefresh() {
        if (container.newsUpdateListener != null) {
            container.newsUpdateListener.onNewsUpdate();
        }
        SwipeRefreshLayout layout = container.findViewById(R.id.news_container_swipe_refresh_layout);
        layout.setRefreshing(false);
    }
}
