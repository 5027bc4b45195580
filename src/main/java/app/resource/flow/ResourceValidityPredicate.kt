/*
 * Same check as ResourceValidityFilter, used by filterValid: false only for a SUCCESS resource
 * with null data.
 */
package app.resource.flow

import app.resource.Resource
import app.resource.Status2

internal class ResourceValidityPredicate : (Resource<*>) -> Boolean {
    override fun invoke(resource: Resource<*>) = resource.status != Status2.SUCCESS || resource.data != null
}
