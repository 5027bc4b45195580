package app.sdk

import analytics.events.AnalyticsEvent

/** Makes the payment SDK's named events. */
object PaymentEventFactory {
    @JvmStatic
    fun create(name: String): AnalyticsEvent = AnalyticsEvent(name)
}
