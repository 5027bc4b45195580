/*
 * Adds leftOrNull and rightOrNull to Either. Each returns the value on its own side, or null when
 * the Either holds the other side.
 */
package app.either

import app.either2.Either

val <L, R> Either<L, R>.leftOrNull: L? get() = when (this) {
    is Either.Right -> null
    is Either.Left -> this.value
}

val <L, R> Either<L, R>.rightOrNull: R? get() = when (this) {
    is Either.Right -> this.value
    is Either.Left -> null
}
