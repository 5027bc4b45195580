package retailernews;

import com.galnobex.ui.save.news.base.data.base.New;

import java.util.List;

/**
 * One retailer's news screen as its presenter drives it.
 */
public interface RetailerNewsView {
    void showNews(List<New> news);

    void showEmptyState();
}
