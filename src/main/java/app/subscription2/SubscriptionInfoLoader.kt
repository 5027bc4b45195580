/*
 * Chains the subscription load: fetch cards with status, unwrap the details, look up the current
 * plan, add the optional next plan, then build the PlanChange.
 */
package app.subscription2

import app.resource.flow.mapResource
import app.resource.flow.switchMapResource
import subscription.SubscriptionPlansUseCase

class SubscriptionInfoLoader(
        val plansSource: SubscriptionPlansSource,
        val dataSource: SubscriptionPlansUseCase
) {
    /**
     * refresh reaches only getCardsWithStatus; both plan lookups further down pass false.
     */
    fun load(refresh: Boolean) = plansSource
            .subscriptionPlansRepository
            .getCardsWithStatus(refresh)
            .mapResource(SubscriptionInfoExtractor)
            .switchMapResource(null, SubscriptionInfoToPlans(this))
            .switchMapResource(null, LoadSubscriptionWithPlan(this))
            .mapResource(BuildPlanState)

}
