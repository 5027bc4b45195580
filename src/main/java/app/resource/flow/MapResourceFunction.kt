/*
 * Rebuilds a resource so that only SUCCESS carries data. On SUCCESS the data, even when null, goes
 * through the mapper and any error is dropped; any other status keeps its error but loses its
 * data.
 */
package app.resource.flow

import app.cardslist.VirtualEmptyCardMapper
import app.resource.Resource
import app.resource.Status2

private class MapResourceFunction(private val mapper: VirtualEmptyCardMapper) : (Resource<Any>) -> Resource<Any> {
    override fun invoke(resource: Resource<Any>): Resource<Any> = when (resource.status) {
        Status2.SUCCESS -> Resource(Status2.SUCCESS, (mapper as (Any?) -> Any)(resource.data), null)
        else -> Resource(resource.status, null, resource.error)
    }
}
