/*
 * Subscription row with an optional alias and its embedded provider details.
 */
package app.velrenix

data class UtilityBillSubscriptionEntity(
    @JvmField val id: String,
    @JvmField val alias: String?,
    @JvmField val provider: UtilityBillProviderEntity,
    @JvmField val currencyCode: String
) {
}
