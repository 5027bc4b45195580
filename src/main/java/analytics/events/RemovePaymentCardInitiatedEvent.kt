package analytics.events

/**
 * Removing a payment card was initiated.
 */
class RemovePaymentCardInitiatedEvent : AnalyticsEvent("Remove Payment Card Initiated") {
    override val properties: Map<String, Any?>
        get() = mapOf("date_remove_payment_card_initiated" to EventDate())
}
