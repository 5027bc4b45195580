/*
 * Bundles the configuration repository and the resource provider that the occupation mapping
 * classes read from.
 */
package app.occupation.mapping

import appconfiguration2.AppConfigurationRepository
import app.resources.ResourceProvider

class OccupationDependencies(
    val appConfigurationRepository: AppConfigurationRepository,
    val resourceManager: ResourceProvider
)
