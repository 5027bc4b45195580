/*
 * Adapts a two-argument function to ThrowingBiFunction, casting its result to a nullable Either.
 */
package app.profile.injection

import amount.DecimalDefaults
import app.either2.Either
import app.functional2.ThrowingBiFunction

class ResultMapper(
     private val function: (Any?, Any?) -> Any?,
     private val variant: Int
) : ThrowingBiFunction<Any, Any, Either<*, *>?> {

    override fun apply(
        first: Any,
        second: Any
    ) : Either<*, *>? {
        // Every variant calls function(first, second) the same way; a non-null result that is not
        // an Either throws ClassCastException.
        when (variant) {
            0 -> return function(first, second) as Either<*, *>?
            1 -> return function(first, second) as Either<*, *>?
            else -> {
                val decimal = DecimalDefaults.BASE_VALUE
                return function(first, second) as Either<*, *>?
            }
        }
    }
}
