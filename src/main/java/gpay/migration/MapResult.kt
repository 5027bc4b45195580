package gpay.migration

import app.either2.Either
import errors.ApiError
import io.reactivex.rxjava3.core.Single
import result.GenericError2

/** The profile load's result with every failure as GenericError2: an API error Left and a thrown error alike. */
fun <E, T : Any> Single<Either<ApiError<E>, T>>.mapResult(): Single<Either<GenericError2, T>> =
    map<Either<GenericError2, T>> { either ->
        when (either) {
            is Either.Left -> Either.Left(GenericError2(IllegalStateException("request failed: ${either.value}")))
            is Either.Right -> either
        }
    }.onErrorReturn { Either.Left(GenericError2(it)) }
