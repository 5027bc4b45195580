/*
 * Every field is nullable, so any sender detail, including the PaymentProvider brand, may be
 * missing.
 */
package app.transaction

import payment.provider.PaymentProvider

data class TransactionSenderEntity(
    @JvmField val phoneNumber: String?,
    @JvmField val name: String?,
    @JvmField val iban: String?,
    @JvmField val bank: String?,
    @JvmField val brandId: PaymentProvider?
)
