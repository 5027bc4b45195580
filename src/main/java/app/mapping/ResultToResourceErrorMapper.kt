/*
 * Turns an Either into a Resource, expecting each Left to hold an ApiResult, while a Right becomes
 * a SUCCESS Resource with no error.
 */
package app.mapping

import app.either2.Either
import app.resource.Resource
import app.resource.Status2
import result.ApiFailure
import result.ApiResult
import result.GenericError2

object ResultToResourceErrorMapper : (Either<*, *>) -> Resource<*> {
    override fun invoke(value: Either<*, *>): Resource<*> {
        return when (value) {
            is Either.Left<*> -> {
                // A Left holding anything other than an ApiResult throws ClassCastException here.
                val either = value.value as ApiResult<*>
                // GenericError2 passes its own error through unchanged, while ApiFailure errors
                // are translated.
                val error = when (either) {
                    is GenericError2 -> either.error
                    is ApiFailure<*> -> either.error.toCommonNetworkException()
                }
                Resource.failure<Nothing>(error)
            }
            is Either.Right<*> -> Resource(Status2.SUCCESS, value.value, null)
        }
    }
}
