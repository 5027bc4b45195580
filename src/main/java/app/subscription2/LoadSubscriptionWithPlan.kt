/*
 * Adds the next plan to a details-and-current-plan pair, yielding a stream of Resource triples.
 * When nextPlanId is set, it looks that plan up by id with false as the second argument and builds
 * a triple from each lookup result; when nextPlanId is null, it emits a single SUCCESS resource
 * whose triple has a null next plan and no error.
 */
package app.subscription2

import app.resource.Resource
import app.resource.Status2
import app.resource.flow.mapResource
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import dj0.g_2

class LoadSubscriptionWithPlan(val infoLoader: SubscriptionInfoLoader) : (Pair<SubscriptionInfoDetails, SubscriptionPlan>) -> g_2<Resource<Triple<SubscriptionInfoDetails, SubscriptionPlan, SubscriptionPlan?>>> {
    override fun invoke(value: Pair<SubscriptionInfoDetails, SubscriptionPlan>): g_2<Resource<Triple<SubscriptionInfoDetails, SubscriptionPlan, SubscriptionPlan?>>> =
            value.let { (info, plan) ->
                info.nextPlanId?.let {
                    infoLoader.dataSource.observePlanById(it, false)
                            .mapResource(BuildSubscriptionTriple(info, plan))
                } ?: g_2.v(Resource(
                        status = Status2.SUCCESS,
                        data = Triple(info, plan, null),
                        error = null))
            }
}
