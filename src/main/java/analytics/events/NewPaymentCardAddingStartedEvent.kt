package analytics.events

/**
 * Adding a payment card started, with how the card is read (NFC, camera or by hand).
 */
class NewPaymentCardAddingStartedEvent(private val activationMethod: CardActivationMethod) : AnalyticsEvent("Add New Payment Card Started") {
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_add_new_payment_card_started" to EventDate(),
            "add_new_payment_card_started_method" to activationMethod.value,
        )
}
