package app.transaction

/**
 * accountNumber and recipient are required; provider details and alias may be null.
 */
data class UtilityBillTransactionEntity(
    val providerName: String?,
    val subscriptionAlias: String?,
    val accountNumber: String,
    val recipient: String,
    val providerLogo: String?
)
