/*
 * Describes a transfer receiver; every field is nullable, so any may be absent.
 */
package app.transaction

data class TransactionReceiverEntity(
    @JvmField val accountAlias: String?,
    @JvmField val iban: String?,
    @JvmField val displayName: String?,
    @JvmField val phoneNumber: String?,
    @JvmField val brandId: String?,
)
