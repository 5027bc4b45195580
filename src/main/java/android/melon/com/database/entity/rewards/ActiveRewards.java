/*
 * Stores the reward fields inherited from RewardsEntity in the Rewards table, accessed through
 * RewardsDao.
 */
package android.melon.com.database.entity.rewards;

import android.melon.com.database.dao.rewards.RewardsDao;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = RewardsDao.class, tableName = "Rewards")
public class ActiveRewards extends RewardsEntity {

}
