/*
 * Stores the same inherited reward fields in a separate PendingRewards table, accessed through
 * PendingRewardsDao.
 */
package android.melon.com.database.entity.rewards;

import android.melon.com.database.dao.rewards.PendingRewardsDao;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = PendingRewardsDao.class, tableName = "PendingRewards")
public class PendingRewards extends RewardsEntity {

}
