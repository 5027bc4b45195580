/*
 * Two verification methods; ScreenView.showVerificationMethod receives one of these values.
 */
package verification.ui

enum class VerificationMethod { PIN, PHONE }
