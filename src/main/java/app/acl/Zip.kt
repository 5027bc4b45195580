package app.acl

import app.either2.Either
import app.either2.zipWith

/** Both values as a Pair when both are Right; otherwise the first Left. */
fun zip(a: Either<*, *>, b: Either<*, *>): Either<*, *> = (a as Either<Any?, Any?>).zipWith(b as Either<Any?, Any?>) { x, y -> Pair(x, y) }
