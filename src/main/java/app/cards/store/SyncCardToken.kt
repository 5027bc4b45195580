package app.cards.store

import app.payments.cards.DeleteCardCompletable
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class SyncCardToken(
    private val repository: PaymentCardsRepository
) : (PaymentCardDataResponse) -> Completable {

    override fun invoke(response: PaymentCardDataResponse): Completable {
        val cardsCache = repository.cardsCache
        val token = response.token
        val cardsStore = cardsCache.paymentCardsDao
        // The store call is deferred: DeleteCardCompletable runs only once subscribed, and then on
        // the io scheduler.
        return nj0.b_2(DeleteCardCompletable(cardsStore, token))
            .subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }
}
