/*
 * Maps a Right to its Boolean payload and every Left to false.
 */
package app.filter

import app.either2.Either

object EitherToBoolean : (Either<Any?, Any?>) -> Boolean {
    override fun invoke(either: Either<Any?, Any?>): Boolean = when (either) {
        is Either.Right<*> -> either.value as Boolean
        is Either.Left<*> -> false
    }
}
