/*
 * While the view model's initialLoad flag is set, a resource whose rewards list is missing or
 * empty has its status forced to LOADING and the flag is cleared, so later empty results keep
 * their own status.
 */
package app.ui.rewards

import app.resource.Resource
import app.resource.Status
import com.galnobex.network_2.response.rewards.RewardsInfo

class LoadingStateFunction(private val viewModel: RewardsViewModel) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (viewModel.initialLoad) {
            val info = resource.data as RewardsInfo?
            val hasRewards = info?.rewards?.list?.isNotEmpty() ?: false
            if (!hasRewards) {
                viewModel.initialLoad = false
                resource.status = Status.LOADING
            }
        }
    }
}
