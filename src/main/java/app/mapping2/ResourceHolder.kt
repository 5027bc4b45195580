/*
 * Holds an injected ResourceProvider as a single injectable dependency.
 */
package app.mapping2

import app.resources.ResourceProvider
import javax.inject.Inject

class ResourceHolder @Inject constructor(
    val resourceManager: ResourceProvider
)
