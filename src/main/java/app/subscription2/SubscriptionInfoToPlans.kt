package app.subscription2

import app.resource.flow.filterValid
import app.resource.flow.mapResource
import dj0.g_2
import app.resource.Resource
import app.resource.Status2
import com.galnobex.freemium.plans.domain.SubscriptionPlan

class SubscriptionInfoToPlans(val infoLoader: SubscriptionInfoLoader) : (SubscriptionInfoDetails) -> g_2<Resource<Pair<SubscriptionInfoDetails, SubscriptionPlan>>> {
    /**
     * Looks up the current plan by planId without refreshing, and carries the details along in the
     * pair. The load has reported its LOADING already: a lookup that must fetch the plans (none in
     * memory yet) adds no LOADING of its own, so the load emits one item per step as its callers
     * pair them (handleDowngrade's zip).
     */
    override fun invoke(value: SubscriptionInfoDetails): g_2<Resource<Pair<SubscriptionInfoDetails, SubscriptionPlan>>> =
            oj0.s_2(infoLoader.dataSource.observePlanById(value.planId, false)) { it.status != Status2.LOADING }
                    .filterValid()
                    .mapResource(PairWithInput(value))
}
