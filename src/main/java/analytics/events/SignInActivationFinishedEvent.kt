/*
 * Reports finished sign-in activation with the verification result's string value, an optional
 * EventDate for the code read from SMS, and a new EventDate per read.
 */
package analytics.events

internal class SignInActivationFinishedEvent(
    private val activationStatus: VerificationResult,
    private val codeReadFromSms: EventDate?
) : AnalyticsEvent(name = "Sign In Activation Finished") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_sign_in_activation_finished" to EventDate(),
        "sign_in_activation_status" to activationStatus.value,
        "sign_in_activation_code_read_from_sms" to codeReadFromSms
    )
}
