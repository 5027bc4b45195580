/*
 * Forwards all ResourceProvider calls to the given provider and exposes a repository as api.
 */
package app.velrenix.mapping

import app.resources.ResourceProvider
import landetro.VelreNixRepository

class ResourceManagerWrapper(
    private val resourceManager: ResourceProvider,
    val api: VelreNixRepository
) : ResourceProvider by resourceManager
