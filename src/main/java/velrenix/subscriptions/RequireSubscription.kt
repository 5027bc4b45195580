/*
 * Passes a Left through unchanged and rewraps a Right's subscription. A Right holding null throws
 * NullPointerException, so it needs a preceding non-null check.
 */
package velrenix.subscriptions

import app.either2.Either
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription

class RequireSubscription : (Either<Any, Any?>) -> Either<Any?, Any?> {

    override fun invoke(either: Either<Any, Any?>) = when (either) {
        is Either.Left -> either
        is Either.Right -> Either.Right(
            value = either.value as UtilityBillSubscription? ?: throw NullPointerException()
        )
    }
}
