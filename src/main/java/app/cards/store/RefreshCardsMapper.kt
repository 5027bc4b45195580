/*
 * Saves the given card list to the cache through insertAll, then emits the stored response card
 * once that write completes; if the write fails, the error is emitted instead.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import io.reactivex.rxjava3.core.Flowable

class RefreshCardsMapper(
    private val service: PaymentCardsRepository,
    private val response: PaymentCardDataResponse
) : (List<PaymentCardDataResponse>) -> Flowable<PaymentCardDataResponse> {

    override fun invoke(cards: List<PaymentCardDataResponse>): Flowable<PaymentCardDataResponse> {
        return service.cardsCache.insertAll(cards)
            .andThen(Flowable.just(response))
    }
}
