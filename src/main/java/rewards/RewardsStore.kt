package rewards

import android.melon.com.database.entity.rewards.RewardsEntity
import app.db.operation.RewardsDbOperations
import app.ui.rewards.RewardsType

/** Caches a list of rewards in the table of its type. */
object RewardsStore {
    fun saveRewards(type: RewardsType, list: List<RewardsEntity>?) = when (type) {
        RewardsType.SAVED -> RewardsDbOperations.saveSavedRewards(list)
        RewardsType.PENDING -> RewardsDbOperations.savePendingRewards(list)
    }
}
