/*
 * Holds one configuration row: a numeric id, a businessAccountStatus string and a set of Boolean
 * flags. @JvmField exposes each property to Java as a plain field with no getter.
 */
package app.configuration2

data class ConfigurationEntity(
    @JvmField val id: Int,
    @JvmField val rewardsEnabled: Boolean,
    @JvmField val donationEnabled: Boolean,
    @JvmField val isWukiUser: Boolean,
    @JvmField val aidEnabled: Boolean,
    @JvmField val businessAccountStatus: String,
    @JvmField val brivatecEnabled: Boolean,
    @JvmField val vignettesEnabled: Boolean,
    @JvmField val creditsEnabled: Boolean,
    @JvmField val velreNixEnabled: Boolean,
    @JvmField val backInTimeCreditsEnabled: Boolean
)
