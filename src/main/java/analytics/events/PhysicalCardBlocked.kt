/*
 * Physical card blocking event carrying a timestamp and an optional status string.
 */
package analytics.events

class PhysicalCardBlocked(val status: String?) : AnalyticsEvent("Physical Card Blocked") {
    override val properties get() = mapOf(
        "date_physical_card_blocked" to EventDate(),
        "status_physical_card_blocked" to status,
    )
}
