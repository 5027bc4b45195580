package tracking

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsLogger
import analytics.events.EventProperty

/** The app's analytics log under the names some screens call it by. */
object Tracker {
    @JvmStatic
    fun logEvent(event: AnalyticsEvent) = AnalyticsLogger.logEvent(event)

    @JvmStatic
    fun logCount(name: String, value: Double) = AnalyticsLogger.logValue(name, value)

    @JvmStatic
    fun track(property: EventProperty, isFirstTime: Boolean) = AnalyticsLogger.logProperty(property, isFirstTime)
}
