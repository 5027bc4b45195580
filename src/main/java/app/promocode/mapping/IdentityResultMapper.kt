/*
 * Wraps any value, null included, unchanged in Either.Right, never Left.
 */
package app.promocode.mapping

import app.either2.Either

object IdentityResultMapper : (Any?) -> Either<Any?, Any?> {
    override fun invoke(p1: Any?): Either<Any?, Any?> {
        return Either.Right(p1)
    }
}
