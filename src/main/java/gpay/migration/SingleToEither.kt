package gpay.migration

import app.either2.Either
import errors.ApiError
import io.reactivex.Single
import result.ApiResult
import result.NetworkError

/** The result with a Left API error wrapped as the NetworkError its handlers read. */
fun <E, T> Single<Either<ApiError<E>, T>>.toEither(): Single<Either<ApiResult<E>, T>> =
    map { either ->
        when (either) {
            is Either.Left -> Either.Left(NetworkError(either.value))
            is Either.Right -> either
        }
    }
