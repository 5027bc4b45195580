/*
 * Lookup operation returning the retailer entity whose id equals retailerId, or null when no such
 * row exists or a SQLException occurs, so callers see both cases as null.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.RetailerDao;
import android.melon.com.database.entity.RetailerEntity;

import java.sql.SQLException;

public final class RetailerQueryById implements IDBOperation {
    public final String retailerId;

    public RetailerQueryById(String str) {
        this.retailerId = str;
    }

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper dBHelper) {
        try {
            return ((RetailerDao) dBHelper.getDao(RetailerEntity.class)).queryForId(this.retailerId);
        } catch (SQLException e) {
            return null;
        }
    }
}
