/*
 * Bundles one ConfigurationEntity with its supported virtual and physical card lists, in the shape
 * ConfigurationStore.loadConfiguration builds.
 */
package app.configuration2

data class Configuration(val configuration: ConfigurationEntity, val supportedVirtualCards: List<SupportedVirtualCardsEntity>, val supportedPhysicalCards: List<SupportedPhysicalCardsEntity>)
