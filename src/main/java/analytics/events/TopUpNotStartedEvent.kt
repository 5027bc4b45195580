/*
 * Reports a top-up left unstarted: a fresh date plus whether an amount was entered and a card
 * selected.
 */
package analytics.events

class TopUpNotStartedEvent(private val amountEntered: Boolean, private val cardSelected: Boolean): AnalyticsEvent("Top Up Not Started") {
    override val properties: Map<String, Any>
        get() = mapOf(
            "date_top_up_not_started" to EventDate(),
            "top_up_not_started_amount_entered" to amountEntered,
            "top_up_not_started_card_selected" to cardSelected
        )
}
