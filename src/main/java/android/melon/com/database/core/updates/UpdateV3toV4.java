/*
 * Adds an index named Offers_isPinned_idx on the isPinned column of the Offers table, inside one
 * callBatchTasks call on the offers DAO.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.OffersDao;
import android.melon.com.database.entity.OffersEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV3toV4 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            final OffersDao offersDao = new OffersDao(connectionSource, OffersEntity.class);

            offersDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    // IF NOT EXISTS makes the step repeatable: on a database that already has an
                    // index of this name the statement does nothing instead of throwing. The
                    // Offers table must already exist, otherwise the statement throws and the
                    // SQLException is caught below.
                    String query = String.format("CREATE INDEX IF NOT EXISTS %s ON %s (%s)", "Offers_isPinned_idx", "Offers", "isPinned");
                    offersDao.executeRawNoArgs(query);

                    return null;
                }
            });

        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }

    }
}
