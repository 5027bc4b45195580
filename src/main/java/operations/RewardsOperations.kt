/*
 * Two operations read whole reward tables through DBHelper's DAOs; saveActiveRewards hands its
 * list straight to RewardsDbOperations.
 */
package operations

import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.execution.IDBOperation
import android.melon.com.database.dao.rewards.PendingRewardsDao
import android.melon.com.database.dao.rewards.RewardsDao
import android.melon.com.database.entity.rewards.ActiveRewards
import android.melon.com.database.entity.rewards.PendingRewards
import android.melon.com.database.entity.rewards.RewardsEntity
import app.db.operation.RewardsDbOperations

/** Every cached active reward. */
class GetActiveRewardsOperation : IDBOperation<List<RewardsEntity>> {
    /**
     * The DAO is looked up by the ActiveRewards entity class, while rows come back typed as
     * RewardsEntity.
     */
    override fun execute(helper: DBHelper): List<RewardsEntity> =
        helper.getDao<RewardsDao, ActiveRewards>(ActiveRewards::class.java).queryForAll()
}

/** Every cached pending reward. */
class GetPendingRewardsOperation : IDBOperation<List<RewardsEntity>> {
    /**
     * Same whole-table read, against PendingRewards.
     */
    override fun execute(helper: DBHelper): List<RewardsEntity> =
        helper.getDao<PendingRewardsDao, PendingRewards>(PendingRewards::class.java).queryForAll()
}

/**
 * Returns whatever RewardsDbOperations.saveActiveRewards returns, with the list passed unchanged.
 */
fun saveActiveRewards(list: MutableList<RewardsEntity>) = RewardsDbOperations.saveActiveRewards(list)
