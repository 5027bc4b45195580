package app.either2

/** The same as fa.zipWith(fb, f), in the call form some callers use: both Right combine with f, else the first Left. */
fun <A, B, C, D> zipWith(fa: Either<A, B>, fb: Either<A, C>, f: (B, C) -> D): Either<A, D> = fa.zipWith(fb, f)
