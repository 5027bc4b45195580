/*
 * Query operation returning the news rows of one retailer that have not yet expired, newest
 * creation date first, or null when a SQLException occurs.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.NewsDao;
import android.melon.com.database.entity.news.NewsEntity;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

public final class NewsByRetailerQuery implements IDBOperation {
    public final String retailerId;

    public NewsByRetailerQuery(String str) {
        this.retailerId = str;
    }

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper dBHelper) {
        try {
            QueryBuilder queryBuilder = ((NewsDao) dBHelper.getDao(NewsEntity.class)).queryBuilder();
            // Current time; a row whose expirationDate equals or is later than this still
            // qualifies, e.g. a row expiring tomorrow is kept and one that expired yesterday is
            // not.
            Date time = Calendar.getInstance().getTime();
            Where where = queryBuilder.where();
            where.and(where.eq("retailerId", this.retailerId), where.ge("expirationDate", time));
            // Passing false sorts in descending order.
            queryBuilder.orderBy("creationDate", false);
            return queryBuilder.query();
        } catch (SQLException e) {
            return null;
        }
    }
}
