package app.subscription2

import app.subscription.plans2.PlanSubscription
import com.galnobex.freemium.plans.domain.SubscriptionPlan

class PairWithSelected(private val selected: PlanSubscription) : (List<SubscriptionPlan>) -> Pair<PlanSubscription, List<SubscriptionPlan>> {
    /**
     * The same selected subscription is paired with every list that is emitted, and the list is
     * left unchanged.
     */
    override fun invoke(value: List<SubscriptionPlan>): Pair<PlanSubscription, List<SubscriptionPlan>> =
        Pair(selected, value)
}
