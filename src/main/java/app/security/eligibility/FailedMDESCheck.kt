/*
 * Carries the error text from a failed eligibility API check.
 */
package app.security.eligibility

data class FailedMDESCheck(
    val errorDescription: String?
) : EligibilityReason
