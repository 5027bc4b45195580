/*
 * Builds the Activate Payments Finished properties on each read: a fresh date, the status's value
 * text and the code.
 */
package analytics.events

class ActivatePaymentsFinishedEvent(private val activationStatus: VerificationResult, private val activationCode: EventDate?): AnalyticsEvent("Activate Payments Finished") {
    /**
     * A null activationCode stays a null entry, which is why the value type is Any?.
     */
    override val properties: Map<String, Any?>
        get() = mapOf(
            "date_payments_activation_finished" to EventDate(),
            "payments_activation_status" to activationStatus.value,
            "payments_activation_code_read_from_sms" to activationCode
        )
}
