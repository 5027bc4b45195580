package app.cardslist

import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import app.cards.virtual.CardManagementViewModel
import app.either2.Either
import app.payment.cards.PaymentCardsService
import app.physicalcard.viewmodel.PhysicalCardsListViewModel
import app.resource.Resource
import app.resource.Status
import app.support2.LottieAndCacheHelper.Companion.toCardType
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import configuration.GetConfigurationUseCase
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import virtualcard.CardData
import virtualcard.CardDataBase
import virtualcard.CardState2 as CardState
import wallet.GPayCardStatusService

/**
 * The cards page's view model: the user's cards from the cards repository, each with its Google Pay
 * status, and the empty virtual/physical placeholders the configuration offers when a kind of card
 * is missing. The physical card's controls (cardsRepository) and the virtual card's (cardsStore)
 * are the page's header and footer.
 */
class PaymentCardsViewModelImpl(
    private val paymentCardsService: PaymentCardsService,
    private val gPayCardStatusService: GPayCardStatusService,
    private val configurationUseCase: GetConfigurationUseCase,
    override val cardsRepository: PhysicalCardsListViewModel,
    override val cardsStore: CardManagementViewModel,
    val scheduler: Scheduler = Schedulers.io(),
) : PaymentCardsViewModel() {

    override val errorEvents = n0_2<Pair<Throwable, Boolean>>()

    override val loadingState = n0_2<Boolean>(true)

    /** Every state of the card list stream, loading and errors included. */
    override val cardsFlow = l0_2<Resource<List<CardState<CardData>>>>()

    override val actionState = n0_2<Boolean>(true)

    /** The cards the page shows: virtual first, then physical. */
    override val visibleCards = n0_2<List<CardState<CardData>>>()

    private var cards: Disposable? = null

    init {
        loadCards(ignoreCache = true)
    }

    fun getConfigurationUseCase(ignoreCache: Boolean) = configurationUseCase.getConfiguration(ignoreCache)

    /** The card's state in the Google Pay wallet; Unavailable when it cannot be looked up. */
    suspend fun getGPayCardStatus(card: PaymentCardDataResponse): GPayCardStatus {
        val number = card.maskedNumber ?: return GPayCardStatus.Unavailable
        return when (val status = gPayCardStatusService.repository.getCardStatus(number.takeLast(4), card.paymentProcessor.toCardType())) {
            is Either.Right -> status.value
            is Either.Left -> GPayCardStatus.Unavailable
        }
    }

    private fun cardItems(ignoreCache: Boolean): Flowable<Resource<List<CardState<CardData>>>> {
        val existing = paymentCardsService.getCardsList(ignoreCache)
            .switchMapResource(null) { list: List<PaymentCardDataResponse> -> PhysicalCardsMapper(this)(NonDigitalCardsFilter(list)) }
            .mapResource(CardsByTypeGrouper)
        val placeholders = toMappedFlowSafe(getConfigurationUseCase(ignoreCache = false))
            .mapResource(ConfigVirtualCardsMapper)
            .switchMapResource(null, VirtualCardStatusMapper(this))
        return existing.combineLatest(placeholders, CardItemsCombiner)
    }

    private fun loadCards(ignoreCache: Boolean) {
        cards?.dispose()
        loadingState.postValue(true)
        val subscription = cardItems(ignoreCache).subscribe({ resource ->
            cardsFlow.postValue(resource)
            // The page's physical card section (its header) shows while loading and while the list holds a physical card or its placeholder.
            loadingState.postValue(resource.status == Status.LOADING || resource.data.orEmpty().any { it.cardLiveData.value is CardDataBase })
            when (resource.status) {
                Status.SUCCESS -> visibleCards.postValue(resource.data.orEmpty())
                Status.ERROR -> resource.error?.let { errorEvents.postValue(it to true) }
                Status.LOADING -> Unit
            }
        }, { error ->
            loadingState.postValue(false)
            errorEvents.postValue(error to true)
        })
        cards = subscription
        disposeInOnCleared(subscription)
    }

    override fun updateCard(position: Int, card: CardState<CardData>) {
        val current = visibleCards.value ?: return
        if (position !in current.indices) return
        visibleCards.value = current.toMutableList().also { it[position] = card }
    }

    override fun refreshCards() = loadCards(ignoreCache = true)

    override fun setCardEnabled(position: Int, enabled: Boolean) {
        actionState.value = enabled
        visibleCards.value?.getOrNull(position)?.isLoading?.value = !enabled
    }

    override fun clearErrors() {
        errorEvents.value = null
    }
}

/**
 * The user's cards by type beside the placeholders: a kind of card the user has none of shows its
 * placeholder, if the configuration offers one. The cards' failure or loading is passed on.
 */
internal object CardItemsCombiner : BiFunction<Resource<Map<PaymentCardDataResponse.CardType, List<Any>>>,
        Resource<Pair<EmptyVirtualCardListItemData, EmptyPhysicalCardListItemData?>>, Resource<List<CardState<CardData>>>> {
    override fun apply(
        existing: Resource<Map<PaymentCardDataResponse.CardType, List<Any>>>,
        placeholders: Resource<Pair<EmptyVirtualCardListItemData, EmptyPhysicalCardListItemData?>>,
    ): Resource<List<CardState<CardData>>> {
        if (existing.status != Status.SUCCESS) return Resource(existing.status, null, existing.error)
        val byType = existing.data.orEmpty()
        val virtual = byType[PaymentCardDataResponse.CardType.VIRTUAL] ?: listOfNotNull(placeholders.data?.first)
        val physical = byType[PaymentCardDataResponse.CardType.PHYSICAL] ?: listOfNotNull(placeholders.data?.second)
        return Resource(Status.SUCCESS, (virtual + physical).map { CardState(it as CardData) }, null)
    }
}
