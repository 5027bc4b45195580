/*
 * Delete operation that removes the retailer rows whose retailerId is in the given list.
 */
package app.db.operation;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.execution.IDBOperation;
import android.melon.com.database.dao.RetailerDao;
import android.melon.com.database.entity.RetailerEntity;

import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public final class RetailerDeleteByIds implements IDBOperation {
    public final List<String> retailerIds;

    public RetailerDeleteByIds(List list) {
        this.retailerIds = list;
    }

    @Override // android.melon.com.database.core.execution.IDBOperation
    public final Object execute(DBHelper dBHelper) {
        try {
            DeleteBuilder deleteBuilder = ((RetailerDao) dBHelper.getDao(RetailerEntity.class)).deleteBuilder();
            deleteBuilder.where().in("retailerId", this.retailerIds);
            // TRUE only if at least one row was removed; an id list that matches nothing yields
            // FALSE, the same value as a SQLException. For example, three ids with one stored row
            // give 1 > 0, which is TRUE.
            return Boolean.valueOf(deleteBuilder.delete() > 0);
        } catch (SQLException e) {
            return Boolean.FALSE;
        }
    }
}
