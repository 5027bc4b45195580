/*
 * Passes a Left through unchanged and replaces a Right's UtilityBillSubscriptions with its
 * subscriptions list. A Right holding any other type fails the cast.
 */
package velrenix.subscriptions

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptions

class ToSubscriptionsList : (Either<Any, Any?>) -> Either<Any?, Any?> {

    override fun invoke(either: Either<Any, Any?>) = when (either) {
        is Either.Left -> either
        is Either.Right -> Either.Right(
            value = (either.value as UtilityBillSubscriptions).subscriptions
        )
    }
}
