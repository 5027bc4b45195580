package retailernewsdata;

import android.melon.com.database.core.execution.DBOperationExecutor;
import android.melon.com.database.entity.news.NewsEntity;

import app.db.operation.NewsByRetailerQuery;
import app.db.operation.NewsLoveUpdate;

import com.galnobex.ui.save.news.base.data.base.New;

import java.util.ArrayList;
import java.util.List;

import newsmodel.NewsPosts;

/**
 * Reads one retailer's stored news. Blocking: call it off the main thread.
 */
public final class NewsInteractor {
    public final String retailerId;

    public NewsInteractor(String retailerId) {
        this.retailerId = retailerId;
    }

    /** The retailer's unexpired posts, newest first; empty when none are stored or the read fails. */
    public List<New> loadNews() {
        List<NewsEntity> rows = (List<NewsEntity>) DBOperationExecutor.executeOperation(new NewsByRetailerQuery(retailerId));
        List<New> posts = new ArrayList<>();
        if (rows != null) {
            for (NewsEntity row : rows) {
                posts.add(NewsPosts.toPost(row));
            }
        }
        return posts;
    }

    /** Stores the post's loved flag and count. */
    public void saveLove(New post) {
        DBOperationExecutor.executeOperation(new NewsLoveUpdate(post.getLoveCount(), post.getId(), post.isLoved()));
    }
}
