package reactive2

import app.either2.Either
import errors.ApiError
import reactive.toEither
import result.ApiResult

/** The stream with each Left API error wrapped as the request result (NetworkError) its callers combine. */
fun <E, T> dj0.g_2<Either<ApiError<E>, T>>.mapWithFunction(): dj0.g_2<Either<ApiResult<E>, T>> = toEither()

/** [mapWithFunction] called with the stream as its argument. */
@JvmName("mapWithFunctionOf")
fun <E, T> mapWithFunction(source: dj0.g_2<Either<ApiError<E>, T>>): dj0.g_2<Either<ApiResult<E>, T>> = source.toEither()
