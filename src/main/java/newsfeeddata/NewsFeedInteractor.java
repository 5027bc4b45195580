package newsfeeddata;

import android.melon.com.database.core.execution.DBOperationExecutor;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.NewsDao;
import android.melon.com.database.entity.RetailerEntity;
import android.melon.com.database.entity.news.NewsEntity;

import app.db.operation.NewsLoveUpdate;
import app.db.operation.RetailerQueryById;

import com.galnobex.ui.save.news.base.data.base.New;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import newsmodel.NewsItem;
import newsmodel.NewsPosts;

/**
 * Reads the stored news feed: every unexpired post, newest first, each with its retailer. Blocking:
 * call it off the main thread.
 */
public final class NewsFeedInteractor {

    /** The feed's items; posts whose retailer is not stored are left out. Empty when the read fails. */
    public List<NewsItem> loadNews() {
        return load(false);
    }

    /** The loved page's items: the unexpired posts the user loved, the same way. */
    public List<NewsItem> loadLovedNews() {
        return load(true);
    }

    private List<NewsItem> load(final boolean lovedOnly) {
        List<NewsEntity> rows = DBOperationExecutor.executeOperation(new IDBOperation<List<NewsEntity>>() {
            @Override
            public List<NewsEntity> execute(android.melon.com.database.core.DBHelper helper) {
                try {
                    QueryBuilder<NewsEntity, String> queryBuilder = ((NewsDao) helper.getDao(NewsEntity.class)).queryBuilder();
                    if (lovedOnly) {
                        queryBuilder.where().ge(NewsEntity.EXPIRATION_DATE, Calendar.getInstance().getTime())
                                .and().eq(NewsEntity.IS_LOVED, new SelectArg(true));
                    } else {
                        queryBuilder.where().ge(NewsEntity.EXPIRATION_DATE, Calendar.getInstance().getTime());
                    }
                    queryBuilder.orderBy(NewsEntity.CREATION_DATE, false);
                    return queryBuilder.query();
                } catch (SQLException e) {
                    return null;
                }
            }
        });
        List<NewsItem> items = new ArrayList<>();
        if (rows != null) {
            for (NewsEntity row : rows) {
                RetailerEntity retailer = row.getRetailerId() == null ? null
                        : (RetailerEntity) DBOperationExecutor.executeOperation(new RetailerQueryById(row.getRetailerId()));
                if (retailer != null) {
                    items.add(new NewsItem(NewsPosts.toPost(row), retailer));
                }
            }
        }
        return items;
    }

    /** Stores the post's loved flag and count. */
    public void saveLove(New post) {
        DBOperationExecutor.executeOperation(new NewsLoveUpdate(post.getLoveCount(), post.getId(), post.isLoved()));
    }
}
