/*
 * Reports the earn screen opening; the ScanInputType object itself, not a string form, goes out as
 * state.
 */
package analytics.events

internal class EarnScreenInitiatedEvent(
    private val state: ScanInputType
) : AnalyticsEvent(name = "Earn Screen Initiated") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_earn_screen_initiated" to EventDate(),
        "earn_screen_state" to state
    )
}
