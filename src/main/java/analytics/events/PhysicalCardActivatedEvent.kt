/*
 * Reports a physical card activation with a fresh date and an optional status; a null status stays
 * a null entry.
 */
package analytics.events

class PhysicalCardActivatedEvent(private val status: String?): AnalyticsEvent("Physical Card Activated") {
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_physical_card_activated" to EventDate(),
            "status_physical_card_activated" to status
        )
}
