package app.subscription.plans

import com.galnobex.freemium.plans.domain.SubscriptionPlanUtils
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Uses the same isPaidPlan test as PaidPlanFinder, so the two always agree.
 */
internal object IsPaidPlanPredicate : (SubscriptionPlan) -> Boolean {

    override fun invoke(plan: SubscriptionPlan): Boolean {
        return SubscriptionPlanUtils.isPaidPlan(plan)
    }
}
