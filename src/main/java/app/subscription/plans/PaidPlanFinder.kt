package app.subscription.plans

import com.galnobex.freemium.plans.domain.SubscriptionPlanUtils
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Returns the first plan, in list order, that satisfies isPaidPlan; returns null for an empty list or
 * no match.
 */
internal object PaidPlanFinder : (List<SubscriptionPlan>) -> SubscriptionPlan? {

    override fun invoke(plans: List<SubscriptionPlan>): SubscriptionPlan? {
        return plans.firstOrNull { SubscriptionPlanUtils.isPaidPlan(it) }
    }
}
