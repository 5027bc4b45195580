package tracking

import analytics.events.AnalyticsEvent

/** Builds analytics events by name. */
object AnalyticsFactory {
    fun event(name: String): AnalyticsEvent = AnalyticsEvent(name)
}
