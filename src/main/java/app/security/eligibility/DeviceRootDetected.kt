/*
 * Failure reason holding the root checks that reported evidence of rooting.
 */
package app.security.eligibility

import com.galnobex.security.device_eligibility.RootEligibilityCheck

data class DeviceRootDetected(val failedChecks: Set<RootEligibilityCheck>) : EligibilityReason
