/*
 * Identifies a merchant by id, name and logo; terms URL optional.
 */
package app.transaction

data class TransactionMerchantEntity(
    @JvmField val merchantId: String,
    @JvmField val name: String,
    @JvmField val logo: String,
    @JvmField val termsAndConditionsUrl: String?,
)
