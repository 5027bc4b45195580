/*
 * Account number and recipient are required, while provider name, alias and logo may be null.
 */
package app.transaction

data class UtilityBillTransactionEntity(
    @JvmField val providerName: String?,
    @JvmField val subscriptionAlias: String?,
    @JvmField val accountNumber: String,
    @JvmField val recipient: String,
    @JvmField val providerLogo: String?
)
