/*
 * Reports the start of adding a loyalty card, sending the template name, or "no template" when it
 * is null, plus a new EventDate per read.
 */
package analytics.events

internal class AddNewLoyaltyCardStartedEvent(
    private val template: String?
) : AnalyticsEvent(name = "Add New Loyalty Card Started") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_add_new_loyalty_card_initiated" to EventDate(),
        "add_new_loyalty_card_started_card" to (template ?: "no template")
    )
}
