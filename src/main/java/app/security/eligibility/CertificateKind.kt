/*
 * Lists the certificate checks whose failure a bad-installation result can report.
 */
package app.security.eligibility

enum class CertificateKind {
    SIGNATURE,
}
