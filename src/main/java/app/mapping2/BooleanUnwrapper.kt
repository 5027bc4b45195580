/*
 * Returns a Left unchanged and turns a null Right value into false, so Right(null) becomes
 * Right(false).
 */
package app.mapping2

import app.either2.Either
import result.GenericError2

class BooleanUnwrapper : (Either<GenericError2, Boolean?>) -> Any {
    override fun invoke(either: Either<GenericError2, Boolean?>) = when (either) {
        is Either.Left -> either
        is Either.Right -> Either.Right(either.value ?: false)
    }
}
