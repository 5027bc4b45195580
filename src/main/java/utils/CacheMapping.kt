package utils

import app.cache3.DataCache
import app.either2.Either
import io.reactivex.rxjava3.core.Flowable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Writes each Right value into the cache before passing it on; a Left passes on unchanged. */
fun <E, T : Any> Flowable<Either<E, T>>.mapWithCache(cache: DataCache<T>): Flowable<Either<E, T>> =
    concatMap { either ->
        if (either is Either.Right) cache.write(either.value).andThen(Flowable.just(either)) else Flowable.just(either)
    }

/** The date as text in the given pattern, e.g. "yyyy-MM-dd". */
fun formatLocalDate(pattern: String, date: LocalDate): String = date.format(DateTimeFormatter.ofPattern(pattern))
