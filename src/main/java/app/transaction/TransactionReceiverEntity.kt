package app.transaction

/**
 * Every field is nullable, so a receiver may hold none of alias, IBAN, name, phone or brandId.
 */
data class TransactionReceiverEntity(
    val accountAlias: String?,
    val iban: String?,
    val displayName: String?,
    val phoneNumber: String?,
    val brandId: String?,
)
