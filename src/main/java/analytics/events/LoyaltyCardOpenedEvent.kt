/*
 * Reports opening a loyalty card, sending its name and a derived type with a new EventDate per
 * read.
 */
package analytics.events

internal class LoyaltyCardOpenedEvent(
    private val isCustomCard: Boolean,
    private val cardName: String?
) : AnalyticsEvent(name = "Loyalty Card Opened") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_use_loyalty_card_initiated" to EventDate(),
        "use_loyalty_card_initiated_loyalty_card_type" to when {
            // Custom cards report "custom" as type; other cards reuse their name, which may be
            // null.
            isCustomCard -> "custom"
            else -> cardName
        },
        "use_loyalty_card_initiated_loyalty_card_name" to cardName
    )
}
