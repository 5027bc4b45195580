/*
 * Lifts an already built UtilityBillSubscriptions into a success Either; the Nothing left type
 * means this wrapper can never produce an error.
 */
package velrenix

import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptions
import app.either2.Either

object SubscriptionsSuccessWrapper :
    (UtilityBillSubscriptions) -> Either<Nothing, UtilityBillSubscriptions> {
    override fun invoke(forward: UtilityBillSubscriptions): Either<Nothing, UtilityBillSubscriptions> {
        return Either.Right(forward)
    }

}
