package app.configuration2

/**
 * As a data class, equality and copy cover every field, including id.
 */
data class ConfigurationEntity(
    val id: Int,
    val rewardsEnabled: Boolean,
    val donationEnabled: Boolean,
    val isWukiUser: Boolean,
    val aidEnabled: Boolean,
    val businessAccountStatus: String,
    val brivatecEnabled: Boolean,
    val vignettesEnabled: Boolean,
    val creditsEnabled: Boolean,
    val velreNixEnabled: Boolean,
    val backInTimeCreditsEnabled: Boolean
)
