/*
 * ORMLite data access object for PendingRewards rows keyed by String, one of three rewards DAOs
 * sharing this package and the same BaseDaoImpl pattern.
 */
package android.melon.com.database.dao.rewards;

import android.melon.com.database.entity.rewards.PendingRewards;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class PendingRewardsDao extends BaseDaoImpl<PendingRewards, String> {

    public PendingRewardsDao(ConnectionSource connectionSource, Class<PendingRewards> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
