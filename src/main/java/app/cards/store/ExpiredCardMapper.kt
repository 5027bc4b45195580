/*
 * Flags a card as near expiration by copying it with nearExpirationDate set to true and inserting
 * that copy into the repository's card cache.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import io.reactivex.rxjava3.core.Completable

class ExpiredCardMapper(
    private val service: PaymentCardsRepository
) : (PaymentCardDataResponse) -> Completable {

    override fun invoke(card: PaymentCardDataResponse): Completable {
        val expiredCard = card.copy(nearExpirationDate = true)
        return service.cardsCache.insert(expiredCard)
    }
}
