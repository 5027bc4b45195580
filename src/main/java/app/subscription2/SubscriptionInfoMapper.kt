/*
 * For each SubscriptionInfo, looks up its current plan by planId, passing the constructor's
 * refresh flag, and keeps only the results filterValid lets through.
 */
package app.subscription2

import app.resource.flow.filterValid
import dj0.g_2
import app.resource.Resource
import com.galnobex.freemium.plans.domain.SubscriptionPlan

class SubscriptionInfoMapper(private val infoStream: SubscriptionInfoStream, private val refresh: Boolean) : (SubscriptionInfo) -> g_2<Resource<SubscriptionPlan>> {
    override fun invoke(value: SubscriptionInfo): g_2<Resource<SubscriptionPlan>> =
            infoStream.dataSource.observePlanById(value.subscriptionInfo.planId, refresh)
                    .filterValid()
}
