package app.cardslist

import app.resource.Resource
import app.resource.Status
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class PhysicalCardsMapper(private val viewModel: PaymentCardsViewModelImpl)
    : Function1<List<PaymentCardDataResponse>, Flowable<Resource<List<Pair<PaymentCardDataResponse, GPayCardStatus?>>>>> {

    /**
     * Results are merged in completion order, so the list need not follow the input order. A
     * lookup that throws ends the whole flowable with an error.
     */
    override fun invoke(it: List<PaymentCardDataResponse>): Flowable<Resource<List<Pair<PaymentCardDataResponse, GPayCardStatus?>>>> {
        // one coroutine-backed lookup per card, each result paired with its card
        val singles = it.map { response ->
            rxSingle(viewModel.scheduler.toCoroutineContext()) { viewModel.getGPayCardStatus(response) }
                .map(PaymentCardStatusPairMapper(response))
        }
        // merged results are folded into a single resource; no cards gives an empty success
        return Single.merge(singles)
            .map(CardStatusResourceMapper)
            .mapResourceData(CardStatusListMapper)
            .reduce(ResourceListsReducer())
            .defaultIfEmpty(Resource(Status.SUCCESS, emptyList(), null))
            .toFlowable()
    }
}
