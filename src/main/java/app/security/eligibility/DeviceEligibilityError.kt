/*
 * Groups several failure reasons into one error; not itself an EligibilityReason.
 */
package app.security.eligibility

data class DeviceEligibilityError(val reasons: Set<EligibilityReason>)
