package analytics

/**
 * How removing a payment card ended.
 */
enum class RemovePaymentCardResult(val value: String) {
    SUCCESS("Success"),
    ERROR("Error"),
}
