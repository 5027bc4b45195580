/*
 * Provider details embedded in each subscription; description may be null.
 */
package app.velrenix

data class UtilityBillProviderEntity(
    @JvmField val providerId: String,
    @JvmField val name: String,
    @JvmField val logo: String,
    @JvmField val description: String?
) {
}
