package app.tracking

import analytics.events.AnalyticsEvent
import io.EventFactory

/** Plain named analytics events of the contacts screens. */
object AnalyticsEvents {
    @JvmStatic
    fun database(name: String): AnalyticsEvent = EventFactory.create(name)
}
