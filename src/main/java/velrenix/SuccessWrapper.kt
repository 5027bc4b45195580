/*
 * Wraps any value, null included, in Either.Right without inspecting it.
 */
package velrenix

import app.either2.Either

object SuccessWrapper : (Any?) -> Either<Nothing, Any?> {
    override fun invoke(forward: Any?): Either<Nothing, Any?> {
        return Either.Right(forward)
    }

}
