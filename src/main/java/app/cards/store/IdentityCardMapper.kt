/*
 * Returns each card unchanged, for use where a card mapping function is required.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object IdentityCardMapper : (PaymentCardDataResponse) -> PaymentCardDataResponse {

    override fun invoke(card: PaymentCardDataResponse): PaymentCardDataResponse {
        return card
    }
}
