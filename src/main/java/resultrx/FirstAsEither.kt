package resultrx

import app.either2.Either
import errors.ApiError
import io.reactivex.rxjava3.core.Single
import reactive.toEither as toResultEither
import result.ApiResult

/** The stream's first value, each Left API error wrapped as the request result the prompts pass on. */
fun <E, T> dj0.g_2<Either<ApiError<E>, T>>.toEither(): Single<Either<ApiResult<E>, T>> =
    toResultEither().firstOrError()
