package app.subscription2

import app.resource.flow.mapResource
import app.subscription.plans2.PlanSubscription
import dj0.g_2

class PlansWithSelectedMapper(private val loader: SubscriptionPlansLoader) : (PlanSubscription) -> g_2<*> {
    /**
     * Passes false to observePlans, then pairs each resource's plan list with the given selection.
     */
    override fun invoke(value: PlanSubscription): g_2<*> =
            loader.dataSource.observePlans(false)
                    .mapResource(PairWithSelected(value))
}
