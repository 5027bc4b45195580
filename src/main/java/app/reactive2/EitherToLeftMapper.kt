/*
 * Maps an ApiError-typed Either to an untyped one. Left values become NetworkError wrappers inside
 * a new Left, and Right values are carried unchanged into a new Right.
 */
package app.reactive2

import app.either2.Either
import errors.ApiError
import result.NetworkError

class EitherToLeftMapper : Function1<Either<ApiError<*>, Any?>, Either<Any?, Any?>> {
    override fun invoke(data: Either<ApiError<*>, Any?>): Either<Any?, Any?> {
        return when (data) {
            is Either.Left -> {
                val networkError = NetworkError(data.value)
                Either.Left(value = networkError)
            }
            is Either.Right -> {
                Either.Right(value = data.value)
            }
        }
    }
}
