/*
 * Delete operation that removes every news row whose newId is in the given list.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.NewsDao;
import android.melon.com.database.entity.news.NewsEntity;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public final class NewsDeleteByIds implements IDBOperation {
    public final List<String> newIds;

    public NewsDeleteByIds(List newIds) {
        this.newIds = newIds;
    }

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper dBHelper) {
        try {
            DeleteBuilder deleteBuilder = ((NewsDao) dBHelper.getDao(NewsEntity.class)).deleteBuilder();
            // Matching is on the newId column, so ids with no stored row are simply not deleted.
            deleteBuilder.where().in("newId", this.newIds);
            deleteBuilder.delete();
            // Null is returned whether the delete succeeded or a SQLException occurred, so callers
            // cannot tell the two apart.
            return null;
        } catch (SQLException e) {
            return null;
        }
    }
}
