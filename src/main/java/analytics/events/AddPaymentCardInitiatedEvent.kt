/*
 * Marks the start of adding a payment card; each read of properties stamps a new EventDate.
 */
package analytics.events

class AddPaymentCardInitiatedEvent : AnalyticsEvent("Add New Payment Card Initiated") {
    override val properties: Map<String, Any> get() {
        return mapOf("date_add_new_payment_card_initiated" to EventDate())
    }
}
