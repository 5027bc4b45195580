package queries;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.NewsDao;
import android.melon.com.database.entity.news.NewsEntity;

import java.sql.SQLException;

/**
 * Gives the newest stored news entity by creationDate, or null when none is stored or on SQL failure.
 */
public final class BitCreditsRepository implements IDBOperation {

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper dBHelper) {
        try {
            return ((NewsDao) dBHelper.getDao(NewsEntity.class)).queryBuilder().orderBy("creationDate", false).queryForFirst();
        } catch (SQLException e) {
            return null;
        }
    }
}
