/*
 * Describes a finished add-payment-card analytics event with the activation method, result status
 * and alias-empty flag.
 */
package analytics.events

class AddPaymentCardFinishedEvent(val method: CardActivationMethod, val status: ResultStatus, val aliasEmpty: Boolean) : AnalyticsEvent("Add New Payment Card Finished") {
    /**
     * Rebuilt on every read, so each access stamps a fresh EventDate.
     */
    override val properties: Map<String, Any?> get() {
        return mapOf(
            "date_new_payment_card_added" to EventDate(),
            "status_payment_card_added" to status.getValue(),
            "method_payment_card_added" to method.value,
            "new_payment_card_finished_alias_empty" to aliasEmpty
        )
    }
}
