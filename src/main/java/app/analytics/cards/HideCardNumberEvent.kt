package app.analytics.cards

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

/**
 * The card number was hidden again.
 */
class HideCardNumberEvent : AnalyticsEvent("Hide Card Number") {
    override val properties: Map<String, Any?>
        get() = mapOf("date_hide_card_number" to EventDate())
}
