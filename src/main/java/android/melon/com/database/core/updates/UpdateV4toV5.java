/*
 * Empties the Retailer table, then adds a brandLogo STRING column with an empty-string default,
 * both inside one callBatchTasks call.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.RetailerDao;
import android.melon.com.database.entity.RetailerEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV4toV5 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            final RetailerDao retailerDao = new RetailerDao(connectionSource, RetailerEntity.class);

            retailerDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    //remove all old retailers
                    String query = "DELETE FROM Retailer";
                    // executeRaw is called with an empty argument list; the rows are removed
                    // before the schema change, so the table is empty when the new column is
                    // added.
                    retailerDao.executeRaw(query);

                    //add brandLogo column to retailer table
                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s %3$s DEFAULT \"\"", "Retailer", "brandLogo", "STRING");
                    // With the table empty, the empty-string default matters only for rows
                    // inserted later without a brandLogo value.
                    retailerDao.executeRawNoArgs(query);

                    return null;
                }
            });

        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }

    }
}
