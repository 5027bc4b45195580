/*
 * Outcomes of a contactless payment, each paired with a readable label string.
 */
package analytics.events

enum class ContactlessPaymentResult(val value: String) {
    SUCCESS("Success"), ERROR("Error"), SUKS_EXHAUSTED("SUKs Exhausted");
}
