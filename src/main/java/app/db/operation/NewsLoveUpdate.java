/*
 * Update operation that sets the isLoved flag and loveCount on the news rows whose newId matches,
 * returning null whether it succeeds or a SQLException occurs.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.NewsDao;
import android.melon.com.database.entity.news.NewsEntity;

import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

public final class NewsLoveUpdate implements IDBOperation {
    public final String newsId;
    public final boolean isLoved;
    public final int loveCount;

    /**
     * Argument order is loveCount first, then newsId and isLoved, which differs from the field
     * order.
     */
    public NewsLoveUpdate(int loveCount, String newsId, boolean isLoved) {
        this.newsId = newsId;
        this.isLoved = isLoved;
        this.loveCount = loveCount;
    }

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper dBHelper) {
        try {
            UpdateBuilder updateBuilder = ((NewsDao) dBHelper.getDao(NewsEntity.class)).updateBuilder();
            updateBuilder.where().eq("newId", this.newsId);
            // Both columns are set in one UPDATE statement, so the flag and the count change
            // together for each matched row.
            updateBuilder.updateColumnValue("isLoved", Boolean.valueOf(this.isLoved));
            updateBuilder.updateColumnValue("loveCount", Integer.valueOf(this.loveCount));
            updateBuilder.update();
            return null;
        } catch (SQLException e) {
            return null;
        }
    }
}
