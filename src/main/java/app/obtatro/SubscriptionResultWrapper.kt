/*
 * Puts a fixed subscription in front of a successful result, so Right(p) becomes
 * Right(Pair(subscription, p)) and a Left passes through unchanged. A Right value that is not a
 * Pair throws ClassCastException.
 */
package app.obtatro

import app.either2.Either
import app.either2.Either.Left
import app.either2.Either.Right
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription

class SubscriptionResultWrapper(private val subscription: UtilityBillSubscription) : (Either<*, *>) -> Either<*, *> {
    override fun invoke(result: Either<*, *>): Either<*, *> = when (result) {
        is Right -> (result.value as Pair<*, *>).let { Pair(subscription, it) }.let(::Right)
        is Left -> result
    }
}
