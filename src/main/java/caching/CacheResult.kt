package caching

import app.cache3.DataCache
import app.either2.Either

/** The service's answers, each success written to [cache] before it passes on; an error passes on unchanged. */
fun <E, T> cacheResult(source: dj0.g_2<Either<E, T>>, cache: DataCache<T>): dj0.g_2<Either<E, T>> =
    source.q({ response: Either<E, T> ->
        when (response) {
            is Either.Left -> dj0.t_2.e<Either<E, T>>(response).k()
            is Either.Right -> cache.write(response.value).e(dj0.t_2.e<Either<E, T>>(response)).k()
        }
    }, Int.MAX_VALUE, dj0.g_2.a_5)
