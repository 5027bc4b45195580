package app.cards.store

import cardstorage.DeleteCardByToken
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class SyncCardToken(
    private val repository: PaymentCardsRepository
) : (PaymentCardDataResponse) -> Completable {

    override fun invoke(response: PaymentCardDataResponse): Completable {
        val cardsCache = repository.cardsCache
        // The instance is created but not used.
        CardDeletion(response)
        val token = response.token
        val cardsStore = cardsCache.cardsStore
        // Completable.create defers the work: DeleteCardByToken runs only once subscribed, and
        // then on the io scheduler.
        return Completable.create(DeleteCardByToken(cardsStore, token))
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }
}
