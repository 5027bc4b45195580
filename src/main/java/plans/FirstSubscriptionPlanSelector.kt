/*
 * Picks the first plan in list order. An empty list makes first() throw NoSuchElementException.
 */
package plans

import com.galnobex.freemium.plans.domain.SubscriptionPlan

object FirstSubscriptionPlanSelector : Function1<List<SubscriptionPlan>, SubscriptionPlan> {
    override fun invoke(plans: List<SubscriptionPlan>): SubscriptionPlan {
        return plans.first()
    }
}
