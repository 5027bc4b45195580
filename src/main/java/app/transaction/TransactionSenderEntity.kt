package app.transaction

import payment.provider.PaymentProvider

/**
 * Every sender field is nullable, so any subset of details may be absent.
 */
data class TransactionSenderEntity(
    val phoneNumber: String?,
    val name: String?,
    val iban: String?,
    val bank: String?,
    val brandId: PaymentProvider?
)
