package app.cachewrite

import app.cache3.DataCache
import app.either2.Either

/** Writes a Right value into the cache, then hands the same result on; a Left passes on unchanged. */
class CacheWriter<L, R>(private val cache: DataCache<R>) : (Either<L, R>) -> dj0.t_2<Either<L, R>> {
    override fun invoke(either: Either<L, R>): dj0.t_2<Either<L, R>> = when (either) {
        is Either.Right -> cache.write(either.value).e(dj0.t_2.e(either))
        is Either.Left -> dj0.t_2.e(either)
    }
}
