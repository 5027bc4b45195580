/*
 * Wraps a list of domain subscription plans in a SubscriptionPlans value by passing the list
 * straight to its constructor.
 */
package app.freemium.plans

import app.subscription2.SubscriptionPlans
import com.galnobex.freemium.plans.domain.SubscriptionPlan

object PlanListWrapper : Function1<List<SubscriptionPlan>, SubscriptionPlans> {
    override fun invoke(p1: List<SubscriptionPlan>): SubscriptionPlans {
        return SubscriptionPlans(p1)
    }
}
