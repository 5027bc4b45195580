/*
 * Batch operation that inserts or updates each non-null news entity through the news DAO; it
 * returns true only if every write succeeded.
 */
package app.db.operation;

import android.melon.com.database.dao.NewsDao;
import android.melon.com.database.entity.news.NewsEntity;

import java.sql.SQLException;
import java.util.List;

public final class NewsBatchUpsert extends DaoBatchOperation<NewsEntity, NewsDao> {
    public NewsBatchUpsert(List<NewsEntity> list) {
        super(NewsEntity.class, list);
    }

    @Override // app.db.operation.DaoBatchOperation
    public final void writeEntity(NewsDao newsDao, NewsEntity newsEntity) throws SQLException {
        newsDao.createOrUpdate(newsEntity);
    }
}
