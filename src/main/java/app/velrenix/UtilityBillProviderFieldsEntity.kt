/*
 * Named field value belonging to the subscription given by subscriptionId.
 */
package app.velrenix

data class UtilityBillProviderFieldsEntity(
    @JvmField val id: Long,
    @JvmField val subscriptionId: String,
    @JvmField val name: String,
    @JvmField val value: String
)
