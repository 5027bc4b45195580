/*
 * Failure reason listing failed certificate kinds plus the installer, which may be null.
 */
package app.security.eligibility

data class BadInstallation(
    val failedChecks: Set<CertificateKind>,
    val installer: String?
) : EligibilityReason
