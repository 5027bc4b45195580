/*
 * Builds a new list in which each card with the given token becomes the replacement; order and
 * size stay the same, so when no card matches, the result equals the input.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class ReplaceCardMapper(
    private val token: String,
    private val replacement: PaymentCardDataResponse
) : (List<PaymentCardDataResponse>) -> List<PaymentCardDataResponse> {

    override fun invoke(cards: List<PaymentCardDataResponse>): List<PaymentCardDataResponse> {
        return cards
            .map { card ->
                if (card.token == token) {
                    replacement
                } else {
                    card
                }
            }
    }
}
