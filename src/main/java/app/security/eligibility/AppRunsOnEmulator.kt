/*
 * Failure reason naming every emulator indicator that matched, without duplicates.
 */
package app.security.eligibility

data class AppRunsOnEmulator(val failedChecks: Set<EmulatorIndicator>) : EligibilityReason
