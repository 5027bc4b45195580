package app.subscription2

import app.resource.flow.filterValid
import dj0.g_2

class SubscriptionInfoMapper(private val infoStream: SubscriptionInfoStream, private val refresh: Boolean) : (SubscriptionInfo) -> g_2<*> {
    /**
     * The refresh flag goes to observePlanById, and only results that pass filterValid go on.
     */
    override fun invoke(value: SubscriptionInfo): g_2<*> =
            infoStream.dataSource.observePlanById(value.subscriptionInfo.planId, refresh)
                    .filterValid()
}
