/*
 * Predicate that accepts only cards whose type is CardType.PHYSICAL; ClearPhysicalCardTokens
 * applies it before the status filter.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse.CardType

internal object IsPhysicalCard : (PaymentCardDataResponse) -> Boolean {

    override fun invoke(response: PaymentCardDataResponse): Boolean {
        val type = response.type
        return type == CardType.PHYSICAL
    }
}
