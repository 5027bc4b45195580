package newsfeed;

import java.util.List;

import newsmodel.NewsItem;

/** The news feed page as its presenter sees it. */
public interface NewsFeedView {

    void showNews(List<NewsItem> news);

    void clearNews();

    void refreshNews();
}
