/*
 * Keeps the inherited reward fields in their own SavedRewards table through SavedRewardsDao.
 */
package android.melon.com.database.entity.rewards;

import android.melon.com.database.dao.rewards.SavedRewardsDao;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = SavedRewardsDao.class, tableName = "SavedRewards")
public class SavedRewards extends RewardsEntity{
}
