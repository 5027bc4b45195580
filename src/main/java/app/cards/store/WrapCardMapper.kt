/*
 * Wraps a card in Either.Right so it can rejoin Either-based flows such as ProcessCardFlow.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import app.either2.Either

internal object WrapCardMapper :
    (PaymentCardDataResponse) -> Either<*, PaymentCardDataResponse> {

    override fun invoke(card: PaymentCardDataResponse): Either<*, PaymentCardDataResponse> {
        return Either.Right(card)
    }
}
