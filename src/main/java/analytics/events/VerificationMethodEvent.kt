package analytics.events

import verification.ui.VerificationMethod

/**
 * How the user's identity was verified, as a user property.
 */
class VerificationMethodEvent(private val method: VerificationMethod) : EventProperty {
    override val value: Pair<String, String>
        get() = "Identity Verification Method" to method.name
}
