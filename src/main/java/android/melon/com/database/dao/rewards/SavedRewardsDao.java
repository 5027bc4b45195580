/*
 * ORMLite data access object for SavedRewards rows keyed by String; construction may throw
 * SQLException while BaseDaoImpl prepares the table mapping.
 */
package android.melon.com.database.dao.rewards;

import android.melon.com.database.entity.rewards.SavedRewards;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class SavedRewardsDao extends BaseDaoImpl<SavedRewards, String> {

    public SavedRewardsDao(ConnectionSource connectionSource, Class<SavedRewards> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
