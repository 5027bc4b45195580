package app.either

import app.either2.Either

/** The Left value, or null for a Right. */
fun <L> Either<L, *>.leftOrNull(): L? = (this as? Either.Left<L>)?.value

/** The Right value, or null for a Left. */
fun <R> Either<*, R>.rightOrNull(): R? = (this as? Either.Right<R>)?.value

fun <R> Either<*, R>.getOrNull(): R? = rightOrNull()
