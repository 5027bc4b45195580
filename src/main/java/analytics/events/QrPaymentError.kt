/*
 * Names two QR payment failure kinds as plain enum constants.
 */
package analytics.events

enum class QrPaymentError {
    InvalidQRCode,
    InsufficientBalance,
}
