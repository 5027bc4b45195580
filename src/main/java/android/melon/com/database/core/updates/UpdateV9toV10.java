/*
 * Adds hasStrongPassword as SMALLINT with default 0 and walletCurrency as STRING with an
 * empty-string default to the User table, so existing users read false and "" for them.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.UserDao;
import android.melon.com.database.entity.UserEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV9toV10 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            final UserDao userDao = new UserDao(connectionSource, UserEntity.class);
            // The two ALTERs run in order in one batch; if the first throws, the second is not
            // attempted and the SQLException is caught below.
            userDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    String query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s SMALLINT DEFAULT 0;", "User", "hasStrongPassword");
                    userDao.executeRawNoArgs(query);

                    // The escaped quotes produce DEFAULT "", so rows already stored read an empty
                    // string rather than null.
                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s STRING DEFAULT \"\";", "User", "walletCurrency");
                    userDao.executeRawNoArgs(query);
                    return null;
                }
            });
        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }
    }
}
