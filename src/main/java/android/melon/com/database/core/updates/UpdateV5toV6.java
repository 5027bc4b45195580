/*
 * Empties Retailer and adds a segmentId STRING column to it, then adds a creationDate STRING
 * column to Offers, both with empty-string defaults. execute fetches the connection source once
 * and passes it to two private helpers. Each helper builds its own DAO and runs its statements in
 * a separate callBatchTasks call.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.OffersDao;
import android.melon.com.database.dao.RetailerDao;
import android.melon.com.database.entity.OffersEntity;
import android.melon.com.database.entity.RetailerEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV5toV6 implements IUpdateOperation {

    /**
     * Arguments are table, column and type; for example Offers, creationDate, STRING gives ALTER
     * TABLE Offers ADD COLUMN creationDate STRING DEFAULT "";
     */
    private static final String ADD_COLUMN_QUERY = "ALTER TABLE %1$s ADD COLUMN %2$s %3$s DEFAULT \"\";";

    private void addCreationDateToOffer(ConnectionSource connectionSource) throws SQLException {
        final OffersDao offersDao = new OffersDao(connectionSource, OffersEntity.class);
        offersDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                //add creationDate column to offers table
                String query = String.format(ADD_COLUMN_QUERY, "Offers", "creationDate", "STRING");
                offersDao.executeRawNoArgs(query);
                return null;
            }
        });
    }

    /**
     * The DELETE runs before the ALTER, so segmentId is added to an empty table and its default
     * only affects rows stored later.
     */
    private void deleteAllRetailersAndAddSegmentIdToRetailer(ConnectionSource connectionSource) throws SQLException {
        final RetailerDao retailerDao = new RetailerDao(connectionSource, RetailerEntity.class);
        retailerDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                //remove all old retailers
                String query = "DELETE FROM Retailer";
                retailerDao.executeRawNoArgs(query);

                //add segmentId column to retailer table
                query = String.format(ADD_COLUMN_QUERY, "Retailer", "segmentId", "STRING");
                retailerDao.executeRawNoArgs(query);
                return null;
            }
        });
    }

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();

            deleteAllRetailersAndAddSegmentIdToRetailer(connectionSource);
            // Runs only if the retailer step returned without an SQLException, because both calls
            // share one try block.
            addCreationDateToOffer(connectionSource);

        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }
    }
}
