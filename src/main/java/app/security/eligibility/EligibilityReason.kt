/*
 * Sealed marker for failure reasons; implementations must share this module and package.
 */
package app.security.eligibility

sealed interface EligibilityReason
