package app.either2

/**
 * The first Left wins: Left(a).zip(Left(b)) gives Left(a).
 */
fun <A, B, C> Either<A, B>.zip(fb: Either<A, C>): Either<A, Pair<B, C>> = when (this) {
    is Either.Right -> when (fb) {
        is Either.Right -> Either.Right(Pair(value, fb.value))
        is Either.Left -> fb
    }
    is Either.Left -> this
}

/**
 * f runs only when both sides are Right.
 */
fun <A, B, C, D> Either<A, B>.zipWith(fb: Either<A, C>, f: (B, C) -> D): Either<A, D> = when (this) {
    is Either.Right -> when (fb) {
        is Either.Right -> Either.Right(f(value, fb.value))
        is Either.Left -> fb
    }
    is Either.Left -> this
}

/**
 * ifLeft runs on a Left's value, ifRight on a Right's; the result is what the one that ran gives.
 */
inline fun <A, B, C> Either<A, B>.fold(ifLeft: (A) -> C, ifRight: (B) -> C): C = when (this) {
    is Either.Left -> ifLeft(value)
    is Either.Right -> ifRight(value)
}
