/*
 * Reports abandonment of sign-in activation with the code's sent status, how often it was resent,
 * optional dates for the last resend and for code entry, and the last action taken.
 */
package analytics.events

internal class SignInActivationAbandonedEvent(
    private val activationCodeStatus: SmsCodeResult?,
    private val activationCodeResentCount: Int,
    private val lastResentDate: EventDate?,
    private val activationCodeEntered: EventDate?,
    private val lastAction: ActivationCodeAction?
) : AnalyticsEvent(name = "Sign In Activation Abandoned") {

    /**
     * Status goes out as its string value, or null when absent, while lastAction is passed as the
     * object itself.
     */
    override val properties: Map<String, Any?> get() = mapOf(
        "date_sign_in_activation_abandoned" to EventDate(),
        "sign_in_activation_activation_code_sent_status" to activationCodeStatus?.value,
        "sign_in_activation_code_resent_count" to activationCodeResentCount,
        "date_sign_in_activation_code_last_resent" to lastResentDate,
        "sign_in_activation_activation_code_entered" to activationCodeEntered,
        "last_action_on_sign_in_activation" to lastAction
    )
}
