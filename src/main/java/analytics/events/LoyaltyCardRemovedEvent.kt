/*
 * Records a loyalty card removal, with the caller's card name and type strings passed through
 * unchanged.
 */
package analytics.events

class LoyaltyCardRemovedEvent(
    val cardName: String,
    val cardType: String,
) : AnalyticsEvent("Loyalty Card Removed") {
    /**
     * Type precedes name here, the reverse of the constructor order; the map's content does not
     * depend on this.
     */
    override val properties get() =
        mapOf(
            "date_loyalty_card_removed" to EventDate(),
            "loyalty_card_removed_loyalty_card_type" to cardType,
            "loyalty_card_removed_loyalty_card_name" to cardName,
        )
}
