/*
 * Reports the start of a KYC check with a fresh date and the type's label, so UK1 sends "UK 1".
 */
package analytics.events

class KycVerificationStartedEvent(private val verificationType: KycVerificationType): AnalyticsEvent("KYC Verification Started") {
    override val properties: Map<String, Any>
        get() = mapOf(
            "date_kyc_limit_verification_started" to EventDate(),
            "kyc_limit_verification_type_started" to verificationType.value
        )
}
