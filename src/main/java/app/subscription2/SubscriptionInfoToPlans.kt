package app.subscription2

import app.resource.flow.filterValid
import app.resource.flow.mapResource
import dj0.g_2
import app.resource.Resource
import com.galnobex.freemium.plans.domain.SubscriptionPlan

class SubscriptionInfoToPlans(val infoLoader: SubscriptionInfoLoader) : (SubscriptionInfoDetails) -> g_2<Resource<Pair<SubscriptionInfoDetails, SubscriptionPlan>>> {
    /**
     * Looks up the current plan by planId without refreshing, and carries the details along in the
     * pair.
     */
    override fun invoke(value: SubscriptionInfoDetails): g_2<Resource<Pair<SubscriptionInfoDetails, SubscriptionPlan>>> =
            infoLoader.dataSource.observePlanById(value.planId, false)
                    .filterValid()
                    .mapResource(PairWithInput(value))
}
