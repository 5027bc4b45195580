/*
 * For a selected PlanChange, observes the plan list with false as the argument and pairs each list
 * with that selection, so PlanOptionsMapper can mark the options.
 */
package app.subscription2

import app.resource.flow.mapResource
import app.subscription.plans2.PlanChange
import dj0.g_2
import app.resource.Resource
import com.galnobex.freemium.plans.domain.SubscriptionPlan

class PlansWithSelectedMapper(private val loader: SubscriptionPlansLoader) : (PlanChange) -> g_2<Resource<Pair<PlanChange, List<SubscriptionPlan>>>> {
    override fun invoke(value: PlanChange): g_2<Resource<Pair<PlanChange, List<SubscriptionPlan>>>> =
            loader.dataSource.observePlans(false)
                    .mapResource(PairWithSelected(value))
}
