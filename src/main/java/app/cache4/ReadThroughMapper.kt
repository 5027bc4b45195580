/*
 * Only a Right value is written to the cache before t_2.e wraps the whole Either; a Left is
 * wrapped by t_2.e without touching the cache.
 */
package app.cache4

import app.cache3.DataCache
import app.either2.Either
import dj0.t_2

class ReadThroughMapper(private val cache: DataCache<Any>) : (Either<Any, Any>) -> Any {

    override fun invoke(either: Either<Any, Any>): Any {
        return when (either) {
            is Either.Right -> cache.write(either.value).e(t_2.e(either))
            is Either.Left -> t_2.e(either)
        }
    }
}
