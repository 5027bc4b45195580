package app.velrenix

/**
 * alias is optional. The provider is embedded as a whole entity, not referenced by id.
 */
data class UtilityBillSubscriptionEntity(
    val id: String,
    val alias: String?,
    val provider: UtilityBillProviderEntity,
    val currencyCode: String
) {
}
