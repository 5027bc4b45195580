package analytics.events

/**
 * The outcome of the user's identity verification, as a user property.
 */
class IdentityVerificationStatus(private val status: ApprovalStatus) : EventProperty {
    override val value: Pair<String, Any?>
        get() = "Identity Verification Status" to status.value
}
