/*
 * Adds an isPositionSynchronized SMALLINT column to the Cards table with DEFAULT 1, so every card
 * already stored reads as synchronized after the upgrade.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.CardsDao;
import android.melon.com.database.entity.CardsEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV2toV3 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            final CardsDao cardsDao = new CardsDao(connectionSource, CardsEntity.class);
            // If the ALTER throws, for example because the column already exists, the SQLException
            // is caught below and the method returns normally.
            cardsDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    // DEFAULT 1 is applied to every row already in the table, so existing cards
                    // read true for this flag.
                    String query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s %3$s DEFAULT 1;", "Cards", "isPositionSynchronized", "SMALLINT");
                    cardsDao.executeRawNoArgs(query);
                    return null;
                }
            });
        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }

    }
}
