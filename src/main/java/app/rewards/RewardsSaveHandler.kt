/*
 * Converts one reward into the storage entity that matches params.status and saves it through
 * RewardsDbOperations as a one-element list.
 */
package app.rewards

import android.melon.com.database.entity.rewards.ActiveRewards
import android.melon.com.database.entity.rewards.PendingRewards
import android.melon.com.database.entity.rewards.RewardsEntity
import android.melon.com.database.entity.rewards.SavedRewards
import app.db.operation.RewardsDbOperations
import app.ui.rewards.RewardsType

class RewardsSaveHandler(private val params: RewardsSaveArgs) : (RewardsEntity) -> Unit {

    override fun invoke(reward: RewardsEntity) {
        // The casts below assume convertRewardEntity returns ActiveRewards, SavedRewards or
        // PendingRewards to match the status; any other type makes the cast throw
        // ClassCastException.
        val rewardEntity = RewardsDbOperations.convertRewardEntity(reward, params.status)
        // Without a type the reward is stored as an active one.
        when (params.status) {
            null -> RewardsDbOperations.saveActiveRewards(listOf(rewardEntity as ActiveRewards))
            // Every status other than SAVED falls through to the else branch and is saved as a
            // pending reward.
            RewardsType.SAVED -> RewardsDbOperations.saveSavedRewards(listOf(rewardEntity as SavedRewards))
            else -> RewardsDbOperations.savePendingRewards(listOf(rewardEntity as PendingRewards))
        }
    }
}
