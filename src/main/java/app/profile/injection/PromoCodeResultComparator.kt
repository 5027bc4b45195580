/*
 * Returns true only when both results are Right and their Pair values match in first and second. A
 * Left in either position gives false. Example: Right(a to b) against Right(a to c) gives false.
 */
package app.profile.injection

import app.either2.Either

class PromoCodeResultComparator : (Either<*, *>, Either<*, *>) -> Boolean {
    override fun invoke(
        p1: Either<*, *>,
        p2: Either<*, *>
    ): Boolean {
        val combined = when (p1) {
            is Either.Right -> when (p2) {
                is Either.Right -> {
                    // Right values must be Pairs; any other value throws ClassCastException here.
                    val previous = p1.value as Pair<*, *>
                    val current = p2.value as Pair<*, *>
                    Either.Right(previous.first == current.first && previous.second == current.second)
                }
                is Either.Left -> p2
            }
            is Either.Left -> p1
        }

        return combined is Either.Right<*> && combined.value == true
    }
}
