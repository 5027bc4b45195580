/*
 * Landing screen abandonment event carrying a timestamp plus privacyOpened, whose key is kept even
 * when null.
 */
package analytics.events

class LandingScreenAbandoned : AnalyticsEvent("Landing Screen Abandoned") {
    val privacyOpened: EventDate? = null

    override val properties get() = mapOf(
        "date_landing_screen_abandoned" to EventDate(),
        "landing_screen_abandoned_privacy_opened" to privacyOpened,
    )
}
