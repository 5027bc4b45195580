package app.analytics

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsLogger
import analytics.events.EventDate

/** Analytics of the payment card screens. */
object CardAnalytics {
    object CardEventLogger {
        /** Logs that a card in the given status and of the given type was shown. */
        fun logCardEvent(status: String, type: Any) {
            AnalyticsLogger.logEvent(
                AnalyticsEvent("Payment Card Viewed", "status" to status, "type" to type.toString(), "date" to EventDate())
            )
        }
    }
}
