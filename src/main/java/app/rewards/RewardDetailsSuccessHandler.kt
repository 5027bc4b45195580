/*
 * Binds a loaded reward into RewardDetailsActivity. Only a SUCCESS status with non-null data
 * reaches bindReward.
 */
package app.rewards

import android.melon.com.database.entity.rewards.RewardsEntity
import app.resource.Resource
import app.resource.Status
import com.galnobex.ui.save.rewards.details.RewardDetailsActivity

class RewardDetailsSuccessHandler(private val activity: RewardDetailsActivity) :
    (Resource<RewardsEntity?>?) -> Unit {
    override fun invoke(resource: Resource<RewardsEntity?>?) {
        // A null resource makes the status null, so it lands in the null branch together with
        // LOADING.
        when (resource?.status) {
            Status.SUCCESS -> {
                resource?.data?.let { reward ->
                    activity.bindReward(reward)
                }
            }
            Status.ERROR -> {
            }
            Status.LOADING, null -> {
            }
        }
    }
}
