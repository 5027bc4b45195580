package app.transaction

/**
 * Only termsAndConditionsUrl is optional; logo must always be provided.
 */
data class TransactionMerchantEntity(
    val merchantId: String,
    val name: String,
    val logo: String,
    val termsAndConditionsUrl: String?,
)
