/*
 * Adapts a plain function to h_2 by forwarding each test call.
 */
package app.filter

import app.either2.Either
import app.functional2.h_2

class FilterPredicate(
    private val predicate: (Either<Any?, Any?>) -> Boolean
) : h_2<Either<Any?, Any?>> {
    override fun test(either: Either<Any?, Any?>): Boolean = predicate(either)
}
