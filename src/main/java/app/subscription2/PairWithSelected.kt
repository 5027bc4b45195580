/*
 * Pairs the captured selected PlanChange with each incoming plan list, the pair shape
 * PlanOptionsMapper takes.
 */
package app.subscription2

import app.subscription.plans2.PlanChange
import com.galnobex.freemium.plans.domain.SubscriptionPlan

class PairWithSelected(private val selected: PlanChange) : (List<SubscriptionPlan>) -> Pair<PlanChange, List<SubscriptionPlan>> {
    override fun invoke(value: List<SubscriptionPlan>): Pair<PlanChange, List<SubscriptionPlan>> =
        Pair(selected, value)
}
