/*
 * Predicate over an Either: every Left passes, while a Right passes only when its String value is
 * non-null.
 */
package app.freemium.plans

import app.either2.Either

class ResultHasValue : Function1<Either<*, String?>, Boolean> {
    override fun invoke(p1: Either<*, String?>): Boolean {
        return when (p1) {
            is Either.Left -> {
                true
            }

            is Either.Right -> {
                p1.value != null
            }
        }
    }
}
