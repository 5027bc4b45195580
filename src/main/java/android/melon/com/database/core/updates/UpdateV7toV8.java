/*
 * Adds an index named News_isLoved_idx on the isLoved column of the News table, inside one
 * callBatchTasks call on the news DAO.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.dao.NewsDao;
import android.melon.com.database.entity.news.NewsEntity;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class UpdateV7toV8 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            final NewsDao newsDao = new NewsDao(connectionSource, NewsEntity.class);

            newsDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    // IF NOT EXISTS lets the statement run again without error. The News table
                    // must already exist, which UpdateV6toV7 provides; otherwise the statement
                    // throws and the caught SQLException ends the step.
                    String query = String.format("CREATE INDEX IF NOT EXISTS %s ON %s (%s)", "News_isLoved_idx", "News", "isLoved");
                    newsDao.executeRawNoArgs(query);

                    return null;
                }
            });

        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }

    }
}
