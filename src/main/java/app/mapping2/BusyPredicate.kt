/*
 * Returns false for any Left error, and for a Right summary true once hasVelreNix, hasCredits or
 * hasVignettes holds, checked in that order.
 */
package app.mapping2

import app.billing2.AccountSummary
import app.either2.Either
import result.GenericError2

class BusyPredicate : (Either<GenericError2, AccountSummary>) -> Boolean {
    override fun invoke(either: Either<GenericError2, AccountSummary>): Boolean =
        when (either) {
            is Either.Left -> false
            is Either.Right -> either.value.run {
                hasVelreNix() || hasCredits() || hasVignettes()
            }
        }
}
