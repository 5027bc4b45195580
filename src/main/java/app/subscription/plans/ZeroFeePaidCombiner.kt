/*
 * Decides whether the current plan has a zero original fee, counts as paid under isPaidPlan, and
 * the repository flag is false. Status handling matches the other combiners: a non-success plans
 * resource is forwarded first, then a non-success repository, each with null data.
 */
package app.subscription.plans

import com.galnobex.freemium.plans.domain.SubscriptionPlanUtils
import app.functional2.ThrowingBiFunction
import app.resource.Resource
import app.resource.Status
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import java.math.BigDecimal

internal class ZeroFeePaidCombiner : ThrowingBiFunction<Resource<SubscriptionPlan>, Resource<Boolean>, Resource<Boolean>> {

    override fun apply(
        plans: Resource<SubscriptionPlan>,
        repository: Resource<Boolean>,
    ): Resource<Boolean> {
        return when {
            plans.status != Status.SUCCESS -> {
                Resource(plans.status, null, plans.message)
            }

            repository.status == Status.SUCCESS -> {
                val currentPlan = plans.data
                // The == is BigDecimal.equals, which also compares scale, so only a zero with
                // scale 0 matches. A null plan or fee makes the first test false, and && then
                // stops before either !! runs. repository.data is therefore read only for a
                // zero-fee paid plan.
                val isZeroFeePaidPlan =
                    currentPlan?.originalFee?.value == BigDecimal.ZERO && SubscriptionPlanUtils.isPaidPlan(currentPlan!!) && !repository.data!!
                Resource(Status.SUCCESS, isZeroFeePaidPlan, null)
            }

            else -> {
                Resource(repository.status, null, repository.message)
            }
        }
    }
}
