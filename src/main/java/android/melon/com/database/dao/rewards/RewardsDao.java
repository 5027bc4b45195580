/*
 * ORMLite data access object for ActiveRewards rows with String IDs; all persistence comes from
 * BaseDaoImpl, configured by the supplied connection source.
 */
package android.melon.com.database.dao.rewards;

import android.melon.com.database.entity.rewards.ActiveRewards;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class RewardsDao extends BaseDaoImpl<ActiveRewards, String> {

    public RewardsDao(ConnectionSource connectionSource, Class<ActiveRewards> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
