/*
 * Keeps only the delivery countries from a payment cards configuration.
 */
package mappers

import app.either2.Either
import com.galnobex.payment_cards.domain.model.PaymentCardsConfiguration
import errors.AccountErrorSource
import errors.ApiError
import on.Country

/** The payment cards configuration's delivery countries; a failure passes through. */
class ResponseMapper : (Either<ApiError<AccountErrorSource>, PaymentCardsConfiguration>) -> Either<ApiError<AccountErrorSource>, MutableList<Country?>> {
    /**
     * A Left is returned as it is. A Right becomes a new Right holding a fresh mutable list of the
     * delivery countries, typed Country?, so two codes give a two-element list.
     */
    override fun invoke(result: Either<ApiError<AccountErrorSource>, PaymentCardsConfiguration>) = when (result) {
        is Either.Left -> result
        is Either.Right -> Either.Right(result.value.physicalCardDeliveryCountryCodes.toMutableList<Country?>())
    }
}
