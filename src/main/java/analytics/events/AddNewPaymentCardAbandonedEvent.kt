/*
 * Turns an abandoned add-card form into an analytics event. The caller passes, for each card
 * field, whether it was valid and whether it was empty, along with whether the alias was empty and
 * an optional activation method. properties flattens these into snake_case keys next to a date.
 */
package analytics.events

class AddNewPaymentCardAbandonedEvent(
    val cardNumberValid: Boolean,
    val cardNumberEmpty: Boolean,
    val cardExpiryValid: Boolean,
    val cardExpiryEmpty: Boolean,
    val cardCvvValid: Boolean,
    val cardCvvEmpty: Boolean,
    val cardHolderValid: Boolean,
    val cardHolderEmpty: Boolean,
    val aliasEmpty: Boolean,
    val method: CardActivationMethod?,
) : AnalyticsEvent("Add New Payment Card Abandoned") {
    /**
     * Each read builds a new map with a new EventDate, so two reads carry different dates; a null
     * method stays in the map as a null value.
     */
    override val properties get() =
        mapOf(
            "date_new_payment_card_abandoned" to EventDate(),
            "new_payment_card_abandoned_card_number_valid" to cardNumberValid,
            "new_payment_card_abandoned_card_number_empty" to cardNumberEmpty,
            "new_payment_card_abandoned_card_expiry_valid" to cardExpiryValid,
            "new_payment_card_abandoned_card_expiry_empty" to cardExpiryEmpty,
            "new_payment_card_abandoned_card_cvv_valid" to cardCvvValid,
            "new_payment_card_abandoned_card_cvv_empty" to cardCvvEmpty,
            "new_payment_card_abandoned_card_holder_valid" to cardHolderValid,
            "new_payment_card_abandoned_card_holder_empty" to cardHolderEmpty,
            "new_payment_card_abandoned_alias_empty" to aliasEmpty,
            "new_payment_card_abandoned_method" to method,
        )
}
