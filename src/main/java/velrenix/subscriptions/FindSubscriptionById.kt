/*
 * Passes a Left through unchanged. For a Right, it treats the value as a subscription list and
 * returns Right holding the first subscription whose id matches. With no match it returns
 * Right(null), and with duplicate ids it takes the earliest.
 */
package velrenix.subscriptions

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription

class FindSubscriptionById(private val subscriptionId: String) : (Either<Any, Any?>) -> Either<Any?, Any?> {

    override fun invoke(either: Either<Any, Any?>) = when (either) {
        is Either.Left -> either
        is Either.Right -> Either.Right(
            value = (either.value as List<UtilityBillSubscription>).find {
                it.id == subscriptionId
            }
        )
    }
}
