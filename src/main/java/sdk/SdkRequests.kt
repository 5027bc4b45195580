package sdk

import analytics.events.AnalyticsEvent

/** Builds the requests handed to the payment SDK's launcher. */
object SdkRequests {
    @JvmStatic
    fun fromEvent(event: String): AnalyticsEvent = AnalyticsEvent(event)
}
