package analytics.events

/**
 * The outcome of the last identity verification, reported by its label (Approved, Rejected...).
 */
class IdentityVerificationStatus(private val status: ApprovalStatus) : EventProperty {
    override val value: Pair<String, String>
        get() = "Identity Verification Status" to status.value
}
