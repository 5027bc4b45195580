/*
 * Analytics event whose only property is the caller-supplied screen state string.
 */
package app.landetro

import analytics.events.AnalyticsEvent

class MyVelreNixScreenOpened(private val utilityBillScreenState: String) : AnalyticsEvent(name = "My Utility Bills Screen Opened") {
    override val properties get() = mapOf("my_utility_bills_screen_state" to utilityBillScreenState)
}
