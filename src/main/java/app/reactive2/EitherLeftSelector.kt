/*
 * Keeps the Either and drops the Unit; delayBy uses it so the timer's value never reaches the
 * result.
 */
package app.reactive2

import app.either2.Either

object EitherLeftSelector : (Either<Any?, Any?>, Unit) -> Either<Any?, Any?> {
    override fun invoke(either: Either<Any?, Any?>, unit: Unit): Either<Any?, Any?> = either
}
