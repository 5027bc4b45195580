/*
 * Writes each incoming value to the cache, then pairs that write with a SUCCESS Resource that
 * holds the same value and a null third field.
 */
package app.cache4

import app.cache3.DataCache
import app.resource.Resource
import app.resource.Status2
import dj0.g_2
import reactive.operators.FlowableSwitchIfEmpty as a_2

internal class CacheSuccessWrapper(private val cache: DataCache<Any>) : (Any) -> g_2<Any> {

    override fun invoke(value: Any): g_2<Any> {
        return a_2(
            cache.write(value), // Store response in cache
            g_2.v(Resource(Status2.SUCCESS, value, null))
        )
    }
}
