package app.subscription.plans

import com.galnobex.freemium.plans.domain.SubscriptionPlanUtils
import app.subscription.plans2.PlanSubscription

/**
 * Returns the first entry, in list order, whose plan satisfies isPaidPlan; returns null for an empty
 * list or no match.
 */
internal object FirstPaidPlanFinder : (List<PlanSubscription>) -> PlanSubscription? {

    override fun invoke(list: List<PlanSubscription>): PlanSubscription? {
        return list.firstOrNull { SubscriptionPlanUtils.isPaidPlan(it.plan) }
    }
}
