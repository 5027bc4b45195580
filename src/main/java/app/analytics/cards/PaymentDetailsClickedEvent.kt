/*
 * Builds the analytics event sent when a card's payment details are opened.
 */
package app.analytics.cards

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

/**
 * The card's payment details were opened.
 */
class PaymentDetailsClickedEvent : AnalyticsEvent("Payment Details Clicked") {
    /**
     * This is a getter, so the date is taken each time the properties are read.
     */
    override val properties: Map<String, Any?>
        get() = mapOf("date_payment_details_clicked" to EventDate())
}
