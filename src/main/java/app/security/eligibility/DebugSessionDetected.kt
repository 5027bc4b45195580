/*
 * Failure reason listing the debug signals that fired, without duplicates.
 */
package app.security.eligibility

data class DebugSessionDetected(val failedChecks: Set<DebugSignal>) : EligibilityReason
