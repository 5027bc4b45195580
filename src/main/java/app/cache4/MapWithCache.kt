package app.cache4

import app.cache3.DataCache
import app.either2.Either
import io.reactivex.rxjava3.core.Flowable

/**
 * Writes each Right value into the cache before passing it on; a Left passes on unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <L, R> Flowable<out Either<L, R>>.mapWithCache(cache: DataCache<R>): dj0.g_2<Either<L, R>> {
    val mapper = WriteThroughMapper(cache as DataCache<Any>)
    return dj0.Interop.flowable(flatMap { mapper(it as Either<Any, Any>) as Flowable<Either<L, R>> })
}
