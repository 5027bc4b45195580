/*
 * ORMLite data access object for RewardsMerchant rows keyed by String, mapped from the rewards
 * entity package; all behaviour is inherited from BaseDaoImpl.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.rewards.RewardsMerchant;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class RewardsMerchantDao extends BaseDaoImpl<RewardsMerchant, String> {

    public RewardsMerchantDao(ConnectionSource connectionSource, Class<RewardsMerchant> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
