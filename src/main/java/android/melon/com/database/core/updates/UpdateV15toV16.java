/*
 * Creates four tables, for RewardsMerchant, ActiveRewards, PendingRewards and SavedRewards,
 * letting TableUtils derive each table's columns from the entity class's ORMLite annotations.
 */
package android.melon.com.database.core.updates;

import android.melon.com.database.core.DBHelper;
import android.melon.com.database.core.IUpdateOperation;
import android.melon.com.database.entity.rewards.ActiveRewards;
import android.melon.com.database.entity.rewards.PendingRewards;
import android.melon.com.database.entity.rewards.RewardsMerchant;
import android.melon.com.database.entity.rewards.SavedRewards;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class UpdateV15toV16 implements IUpdateOperation {

    @Override
    public void execute(DBHelper helper) {

        long start = System.currentTimeMillis();

        try {
            // Tables are created in array order; if one creation throws, the later classes are
            // skipped while tables already created remain, since no transaction wraps the loop.
            final Class<?>[] classes = new Class<?>[]{
                    RewardsMerchant.class,
                    ActiveRewards.class,
                    PendingRewards.class,
                    SavedRewards.class
            };

            final ConnectionSource connectionSource = helper.getConnectionSource();

            for (int i = 0; i < classes.length; i++){
                // createTable, unlike createTableIfNotExists, throws when the table already
                // exists.
                TableUtils.createTable(connectionSource, classes[i]);
            }

        } catch (SQLException e) {
            // This should not happen if all tasks are correct!!
        }

        long end = System.currentTimeMillis();

    }
}
