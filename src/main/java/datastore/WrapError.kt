/*
 * Turns any Throwable into a Left holding GenericError2, never a success.
 */
package datastore

import app.either2.Either
import result.GenericError2

val WrapError: (Throwable) -> Either<GenericError2, Nothing> = {
    Either.Left(GenericError2(it))
}
