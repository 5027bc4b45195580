/*
 * Records a started identity verification with a fresh date and the verification mode sent by its
 * name.
 */
package analytics.events

import verification.ui.VerificationMethod

class IdentityVerificationEvent(private val mode: VerificationMethod): AnalyticsEvent("Identity Verification") {
    override val properties: Map<String, Any>
        get() = mapOf(
            "date_identity_verification_started" to EventDate(),
            "identity_verification_mode" to mode.name
        )
}
