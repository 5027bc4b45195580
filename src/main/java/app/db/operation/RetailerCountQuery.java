/*
 * A database operation that receives a DBHelper, fetches the retailer DAO from it and returns that
 * DAO's row count.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.RetailerDao;
import android.melon.com.database.entity.RetailerEntity;

import java.sql.SQLException;

/**
 * Counts the stored retailers; 0 when the query fails.
 */
public final class RetailerCountQuery implements IDBOperation<Long> {
    @Override
    public final Long execute(DBHelper dBHelper) {
        try {
            // The cast assumes getDao returns a RetailerDao for RetailerEntity. Because a
            // SQLException yields 0, an empty table and a failed query look the same.
            return ((RetailerDao) dBHelper.getDao(RetailerEntity.class)).countOf();
        } catch (SQLException e) {
            return 0L;
        }
    }
}
