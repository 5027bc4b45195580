/*
 * Loads the card list, passing false to getCardsList, keeps only cards of the requested type, then
 * narrows them to cards that are near expiration or already expired.
 */
package payments.cards.digital

import app.payment.cards.PaymentCardsService
import app.resource.flow.mapResource
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class CardsByTypeFetcher(
    val paymentCardsRepository: PaymentCardsService,
) {
    fun fetchCardsByType(type: PaymentCardDataResponse.CardType) =
        paymentCardsRepository.getCardsList(false)
            .mapResource { cards -> cards.filter { card -> card.type == type } }
            .mapResource(ExpiringCardFilter)
}
