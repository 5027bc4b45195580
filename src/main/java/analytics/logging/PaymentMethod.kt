/*
 * Four payment methods, each with a private lowercase label; for example, BANK_TRANSFER holds
 * "bank transfer".
 */
package analytics.logging

internal enum class PaymentMethod(private val value: String) {
    CASH("cash"),
    CARD("card"),
    BANK_TRANSFER("bank transfer"),
    CREDIT("credit")
}
