/*
 * Creates the News table from NewsEntity, with TableUtils deriving the columns from the entity's
 * ORMLite annotations.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.entity.news.NewsEntity;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class UpdateV6toV7 implements IUpdateOperation {


    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            final ConnectionSource connectionSource = helper.getConnectionSource();
            // createTable throws if the table already exists; the SQLException is caught below and
            // the method returns normally.
            TableUtils.createTable(connectionSource, NewsEntity.class);

        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }

    }
}
