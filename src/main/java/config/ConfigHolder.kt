package config

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsLogger

/** The payment SDK's event sink: the events handed to it go to the analytics log. */
open class ConfigHolder {
    fun launch(event: AnalyticsEvent) {
        AnalyticsLogger.logEvent(event)
    }

    /** The P2P and tap-to-pay screens' name for launch. */
    fun track(event: AnalyticsEvent) = launch(event)
}
