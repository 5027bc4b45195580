/*
 * Lists the two landing eligibility outcomes with the strings sent for them.
 */
package analytics.events

internal enum class LandingEligibilityCheckResult(val value: String) {
    LANDING_ELIG_CHECK_ERROR("Landing Eligibility Check Error"),
    LANDING_ELIG_CHECK_FAILED("Landing Eligibility Check Failed")
}
