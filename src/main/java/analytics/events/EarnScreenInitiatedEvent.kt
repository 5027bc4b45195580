package analytics.events

/**
 * The state object itself is sent, not a derived string value.
 */
internal class EarnScreenInitiatedEvent(
    private val state: ScanInputType
) : AnalyticsEvent(name = "Earn Screen Initiated") {

    override fun getAttributes(): Map<String, Any?> = mapOf(
        "date_earn_screen_initiated" to EventDate(),
        "earn_screen_state" to state
    )
}
