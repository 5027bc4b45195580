/*
 * Maps a resource's success data with a FirstCardMapper into a new resource. Non-success resources
 * keep their status and error but drop their data. A SUCCESS with null data is never passed to the
 * mapper; it is reported instead.
 */
package app.resource.flow

import app.resource.Resource
import app.resource.Status2
import payments.cards.digital.FirstCardMapper

private class MapSuccessCheckedFunction(observable: oj0.h0_2<*, *>, private val mapper: FirstCardMapper) : (Resource<Any>) -> Resource<Any> {

    override fun invoke(resource: Resource<Any>): Resource<Any> = when (resource.status) {
        Status2.SUCCESS -> resource.data?.let {
            Resource(Status2.SUCCESS, (mapper as (Any) -> Any)(it), null)
        } ?: run {
            // The exception is only built and passed on, never thrown, so the stream continues;
            // SUCCESS with null data comes out as SUCCESS with null data and the input's error.
            val exception = IllegalStateException("mapSuccess: Cannot map 'null' success value. Consider using mapNullableSuccess. The value will be swallowed.")
            dp0.a_2.a.d(exception)
            bf.f_2.a().c(exception)
            Resource(resource.status, null, resource.error)
        }
        else -> Resource(resource.status, null, resource.error)
    }
}
