/*
 * Reports a finished KYC verification with a fresh date and its status.
 */
package analytics.events

class KycVerificationFinishedEvent(isSuccesful: ResultStatus): AnalyticsEvent("KYC Verification Finished") {
    private val status = isSuccesful

    /**
     * The status goes into the map as the object itself, not as a value string.
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            "date_kyc_verification_finished" to EventDate(),
            "kyc_verification_finished_status" to status
        )

}
