/*
 * Removes digital cards from a list of card responses and keeps the rest in their original order;
 * an empty input gives an empty list.
 */
package app.cardslist

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

internal object NonDigitalCardsFilter : Function1<List<PaymentCardDataResponse>,
        List<PaymentCardDataResponse>> {
    override operator fun invoke(it: List<PaymentCardDataResponse>): List<PaymentCardDataResponse> {
        return it.filter { cardData ->
            cardData.type != PaymentCardDataResponse.CardType.DIGITAL
        }
    }
}
