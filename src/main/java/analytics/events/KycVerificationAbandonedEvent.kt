package analytics.events

import java.util.Date

class KycVerificationAbandonedEvent(private val idCardFrontTaken: EventDate?,
                                    private val idCardRearTaken: EventDate?,
                                    private val selfieVideoTaken: EventDate?,
                                    private val utilityBillTaken: EventDate?): AnalyticsEvent("KYC Verification Abandoned") {
    /**
     * The map's value type is Date?, so EventDate must be a Date subtype for this to compile, and
     * any null step stays as a null entry.
     */
    override val properties: Map<String, Date?>
        get() = mapOf(
            "date_kyc_limit_verification_abandoned" to EventDate(),
            "id_card_front_side_picture_taken" to idCardFrontTaken,
            "id_card_rear_side_picture_taken" to idCardRearTaken,
            "selfie_video_taken" to selfieVideoTaken,
            "utility_bill_picture_taken" to utilityBillTaken
        )

}
