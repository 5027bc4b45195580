/*
 * Adds one STRING column, multiCurrencyState, to the User table with an empty-string default, so
 * rows already stored read "" instead of null; the statement runs inside the DAO's callBatchTasks.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.UserDao;
import android.melon.com.database.entity.UserEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV11toV12 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            final UserDao userDao = new UserDao(connectionSource, UserEntity.class);
            // If the ALTER throws, for example because the column already exists, the SQLException
            // is caught below and the method returns normally.
            userDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    String query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s STRING DEFAULT \"\";", "User", "multiCurrencyState");
                    userDao.executeRawNoArgs(query);
                    return null;
                }
            });
        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }

        long end = System.currentTimeMillis();
    }
}
