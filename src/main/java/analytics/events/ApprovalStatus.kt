/*
 * Pairs each approval state with its display label; CANCELED's label is spelled "Cancelled".
 */
package analytics.events

enum class ApprovalStatus(val value: String) {
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    CANCELED("Cancelled")
}
