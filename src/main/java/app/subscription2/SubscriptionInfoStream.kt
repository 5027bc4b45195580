package app.subscription2

import app.resource.flow.switchMapResource
import dj0.g_2
import subscription.SubscriptionPlansUseCase

class SubscriptionInfoStream(val plansSource: SubscriptionPlansSource, val dataSource: SubscriptionPlansUseCase) {
    /** The user's current plan, as the card screens check it before an order. */
    data class SubscriptionInfo(val subscription: app.physicalcard.viewmodel.Subscription)

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java. Both calls pass refresh as false,
         * whatever the caller wants.
         */
        @JvmStatic
        fun loadSubscriptionInfo(stream: SubscriptionInfoStream): g_2<*> =
                stream.plansSource.subscriptionPlansRepository.getCardsWithStatus(false)
                        .switchMapResource(null, SubscriptionInfoMapper(stream, false))
    }
}
