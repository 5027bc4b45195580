/*
 * Builds a stream for each Either. A Right value is written to the cache and paired with a new
 * Right of the same value. A Left is passed on unchanged and never reaches the cache.
 */
package app.cache4

import app.cache3.DataCache
import app.either2.Either
import dj0.g_2
import reactive.operators.FlowableSwitchIfEmpty as a_2

class WriteThroughMapper(private val cache: DataCache<Any>) : (Either<Any, Any>) -> g_2<Either<Any, Any>> {

    override fun invoke(either: Either<Any, Any>): g_2<Either<Any, Any>> {
        return when (either) {
            is Either.Right -> {
                a_2(
                    cache.write(either.value), // Store response in cache
                    g_2.v(Either.Right(either.value)) // Continue producing items
                )
            }
            is Either.Left -> g_2.v(either)
        }
    }
}
