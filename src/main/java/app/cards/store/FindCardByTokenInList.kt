/*
 * Wraps the first card with a matching token, so duplicate tokens yield the earliest card. As in
 * FindCardByToken, the NullableWrapper holds null when none matches.
 */
package app.cards.store

import app.reactive2.NullableWrapper
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

internal class FindCardByTokenInList(
    private val token: String
) : (List<PaymentCardDataResponse>) -> NullableWrapper<PaymentCardDataResponse?> {

    override fun invoke(cards: List<PaymentCardDataResponse>): NullableWrapper<PaymentCardDataResponse?> {
        val card = cards.firstOrNull { card -> card.token == token }
        return NullableWrapper(card)
    }
}
