/*
 * Returns true for any Left error, and for a Right summary only when hasVelreNix, hasCredits or
 * hasVignettes is true.
 */
package app.mapping2

import app.billing2.AccountSummary
import app.either2.Either
import result.GenericError2

class BusyOrFailedPredicate : (Either<GenericError2, AccountSummary>) -> Boolean {
    override fun invoke(either: Either<GenericError2, AccountSummary>): Boolean =
        when (either) {
            is Either.Left -> true
            is Either.Right -> either.value.run {
                hasVelreNix() || hasCredits() || hasVignettes()
            }
        }
}
