/*
 * Changes the User table's address columns: adds city, addressLine1 and addressLine2 as STRING
 * columns with an empty-string default, then drops CityId.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.UserDao;
import android.melon.com.database.entity.UserEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV10toV11 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            final UserDao userDao = new UserDao(connectionSource, UserEntity.class);
            // The four statements run in order inside callBatchTasks, so the new columns exist
            // before CityId is dropped; if any statement throws, the later ones are not attempted
            // and the SQLException is caught below.
            userDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // The escaped quotes produce DEFAULT "", so rows already in the table read an
                    // empty string for the new column instead of null.
                    String query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s STRING DEFAULT \"\";", "User", "city");
                    userDao.executeRawNoArgs(query);

                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s STRING DEFAULT \"\";", "User", "addressLine1");
                    userDao.executeRawNoArgs(query);

                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s STRING DEFAULT \"\";", "User", "addressLine2");
                    userDao.executeRawNoArgs(query);

                    query = String.format("ALTER TABLE %s DROP COLUMN %s", "User", "CityId");
                    userDao.executeRawNoArgs(query);
                    return null;
                }
            });
        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }
    }
}
