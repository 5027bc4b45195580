/*
 * Decides whether the subscription's planId equals the id of the list's first isFreePlan entry
 * while the list also contains a paid entry. A non-success plans resource is forwarded first, then
 * a non-success subscription; each keeps its status and message with null data.
 */
package app.subscription.plans

import com.galnobex.freemium.plans.domain.SubscriptionPlanUtils
import app.functional2.ThrowingBiFunction
import app.resource.Resource
import app.resource.Status
import app.subscription2.SubscriptionInfoDetails
import app.subscription.plans2.PlanSubscription

internal class PlanMatchCombiner : ThrowingBiFunction<Resource<List<PlanSubscription>>, Resource<SubscriptionInfoDetails>, Resource<Boolean>> {

    override fun apply(
        plans: Resource<List<PlanSubscription>>,
        subscription: Resource<SubscriptionInfoDetails>,
    ): Resource<Boolean> {
        return when {
            plans.status != Status.SUCCESS -> {
                Resource(plans.status, null, plans.message)
            }

            subscription.status == Status.SUCCESS -> {
                val sub = subscription.data
                val planList = plans.data

                // find returns the first match in list order, so with several free entries only
                // the first one's id is compared.
                val zeroFeePlan = planList?.find { SubscriptionPlanUtils.isFreePlan(it.plan) }
                val paidPlan = planList?.find { SubscriptionPlanUtils.isPaidPlan(it.plan) }

                // Null equals null here: with no plan matching isFreePlan and no planId, the flag
                // reduces to paidPlan != null.
                val isExcepcionFlag = sub?.planId == zeroFeePlan?.plan?.id && paidPlan != null
                // Example: entries free id 1 and paid id 2; planId 1 gives true, planId 2 gives
                // false, and a list without a paid entry gives false.
                Resource(Status.SUCCESS, isExcepcionFlag, null)
            }

            else -> {
                Resource(subscription.status, null, subscription.message)
            }
        }
    }
}
