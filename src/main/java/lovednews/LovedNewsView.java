package lovednews;

import java.util.List;

import newsmodel.NewsItem;

/** The loved news page as its presenter sees it. */
public interface LovedNewsView {

    void showNews(List<NewsItem> news);

    void clearNews();

    void refreshNews();
}
