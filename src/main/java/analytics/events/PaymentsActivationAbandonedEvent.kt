package analytics.events

/**
 * Payment activation was left on the activation code screen: the code's sending status, resends
 * and the user's last action.
 */
internal class PaymentsActivationAbandonedEvent(
    private val activationCodeStatus: SmsCodeResult?,
    private val activationCodeResentCount: Int,
    private val lastResentDate: EventDate?,
    private val activationCodeEntered: EventDate?,
    private val lastAction: ActivationCodeAction?
) : AnalyticsEvent(name = "Activate Payments Abandoned") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_payments_activation_abandoned" to EventDate(),
        "payments_activation_code_sent_status" to activationCodeStatus?.value,
        "payments_activation_code_resent_count" to activationCodeResentCount,
        "date_payments_activation_code_last_resent" to lastResentDate,
        "payments_activation_code_entered" to activationCodeEntered,
        "last_action_on_payments_activation" to lastAction
    )
}
