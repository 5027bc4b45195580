package caching

import app.either2.Either
import state.ValueHolder

/** Stores a successful response in [cache] before passing it on; a Left passes on unchanged. */
class CachingFunction<E, T>(private val cache: ValueHolder<T>) : (Either<E, T>) -> dj0.t_2<Either<E, T>> {
    override fun invoke(response: Either<E, T>): dj0.t_2<Either<E, T>> = when (response) {
        is Either.Left -> dj0.t_2.e(response)
        is Either.Right -> cache.write(response.value).e(dj0.t_2.e(response))
    }
}
