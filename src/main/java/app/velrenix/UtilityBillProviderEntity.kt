package app.velrenix

/**
 * A provider embedded in subscriptions. The description may be absent.
 */
data class UtilityBillProviderEntity(
    val providerId: String,
    val name: String,
    val logo: String,
    val description: String?
) {
}
