/*
 * Turns an Either into a Resource: a Right becomes SUCCESS with its value, and a Left must hold a
 * BaseError and becomes a failure with the translated exception.
 */
package app.mapping

import app.either2.Either
import app.resource.Resource
import app.resource.Status2
import errors.BaseError

object ResultToResourceMapper : (Either<*, *>) -> Resource<*> {
    override fun invoke(value: Either<*, *>): Resource<*> {
        return when (value) {
            is Either.Left<*> -> {
                Resource.failure<Nothing>((value.value as BaseError).toCommonNetworkException())
            }
            is Either.Right<*> -> Resource(Status2.SUCCESS, value.value, null)
        }
    }
}
