package reactive

import app.either2.Either
import errors.ApiError
import result.ApiResult
import result.NetworkError

/** The stream with each Left API error wrapped as the request result the prompts pass on. */
fun <E, T> dj0.g_2<Either<ApiError<E>, T>>.toEither(): dj0.g_2<Either<ApiResult<E>, T>> =
    dj0.Interop.flowable(
        map<Either<ApiResult<E>, T>> { either ->
            when (either) {
                is Either.Left -> Either.Left(NetworkError(either.value))
                is Either.Right -> either
            }
        }
    )
