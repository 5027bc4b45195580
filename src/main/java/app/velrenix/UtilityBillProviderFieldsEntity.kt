package app.velrenix

/**
 * One named field value of a subscription. deleteFields removes it by subscriptionId.
 */
data class UtilityBillProviderFieldsEntity(
    val id: Long,
    val subscriptionId: String,
    val name: String,
    val value: String
)
