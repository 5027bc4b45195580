/*
 * Returns false for any Left and for a Right holding null, and true only for a Right with a
 * subscription.
 */
package velrenix.subscriptions

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription

class HasSubscriptionPredicate : (Either<Any, Any?>) -> Boolean {

    override fun invoke(either: Either<Any, Any?>) = when (either) {
        is Either.Left -> false
        is Either.Right -> (either.value as UtilityBillSubscription?) != null
    }
}
