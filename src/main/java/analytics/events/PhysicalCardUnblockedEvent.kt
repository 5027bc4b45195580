/*
 * Reports a physical card unblock, sending the card status string, or null, alongside a new
 * EventDate per read.
 */
package analytics.events

internal class PhysicalCardUnblockedEvent(
    val cardStatus: String?
) : AnalyticsEvent(name = "Physical Card Unblocked") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_physical_card_unblocked" to EventDate(),
        "status_physical_card_unblocked" to cardStatus
    )
}
