package analytics.events

import verification.ui.VerificationMethod

/**
 * The method (PIN or PHONE) of the last identity verification, sent as the constant's name.
 */
class VerificationMethodEvent(private val method: VerificationMethod) : EventProperty {
    override val value: Pair<String, String>
        get() = "Identity Verification Mode" to method.name
}
