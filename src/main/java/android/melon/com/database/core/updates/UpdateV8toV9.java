/*
 * Adds two columns to User: phoneNumber as VARCHAR defaulting to an empty string and
 * isPhoneVerified as SMALLINT defaulting to 0, so existing users start with an empty number and
 * read as unverified.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.UserDao;
import android.melon.com.database.entity.UserEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV8toV9 implements IUpdateOperation {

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
                    String query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s VARCHAR DEFAULT \"\";", "User", "phoneNumber");
                    userDao.executeRawNoArgs(query);

                    // DEFAULT 0 is applied to every row already in the table, so existing users
                    // read false for this flag.
                    query = String.format("ALTER TABLE %1$s ADD COLUMN %2$s SMALLINT DEFAULT 0;", "User", "isPhoneVerified");
                    userDao.executeRawNoArgs(query);
                    return null;
                }
            });
        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }
    }
}
