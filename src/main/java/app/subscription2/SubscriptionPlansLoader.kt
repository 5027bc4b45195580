/*
 * Builds the plan options stream: the info load's PlanChange is paired with all plans, passed
 * through x, then mapped to one option per plan.
 */
package app.subscription2

import app.resource.flow.mapResource
import app.resource.flow.switchMapResource
import subscription.SubscriptionPlansUseCase

class SubscriptionPlansLoader(val dataSource: SubscriptionPlansUseCase, val infoLoader: SubscriptionInfoLoader) {
    fun load(refresh: Boolean) = infoLoader.load(refresh)
            .switchMapResource(null, PlansWithSelectedMapper(this))
            .x(bk0.a_2.a)
            .mapResource(PlanOptionsMapper)
}
