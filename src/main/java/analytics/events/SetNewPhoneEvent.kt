/*
 * Reports a new phone being set, with a fresh date and the verification result's value text.
 */
package analytics.events

class SetNewPhoneEvent(private val status: PhoneVerificationResult): AnalyticsEvent("Set New Phone") {
    override val properties: Map<String, Any>
        get() = mapOf(
            "date_set_new_phone" to EventDate(),
            "set_new_phone_status" to status.value
        )
}
