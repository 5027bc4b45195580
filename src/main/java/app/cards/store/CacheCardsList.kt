package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import io.reactivex.rxjava3.core.Flowable

/**
 * Stores a freshly loaded card list in the cache before passing it on; delivery settings of
 * physical cards that are no longer inactive are dropped first.
 */
internal class CacheCardsList(
    private val repository: PaymentCardsRepository
) : (List<PaymentCardDataResponse>) -> Flowable<List<PaymentCardDataResponse>> {
    override fun invoke(cards: List<PaymentCardDataResponse>): Flowable<List<PaymentCardDataResponse>> {
        ClearPhysicalCardTokens(repository)(cards)
        return repository.cardsCache.insertAll(cards).andThen(Flowable.just(cards))
    }
}
