/*
 * Landing screen opening event whose only property is a timestamp created on each read.
 */
package analytics.events

class LandingScreenOpened : AnalyticsEvent("Landing Screen Opened") {
    override val properties: Map<String, EventDate> get() {
        return mapOf("date_landing_screen_opened" to EventDate())
    }
}
