/*
 * Drives the empty virtual card slot: it starts card ordering, shows a newly created card and
 * listens to a support user-state stream. showProgress runs an Rx pipeline that checks the fee,
 * shows dialogs, issues the card and reloads the cards. For a card flagged isWukiCard it only
 * emits navigateToOrderEvents. onWukiCardCreated shows the new card at once with GPay status
 * Unavailable, then looks up the real status in a coroutine and replaces the item. Results reach
 * the UI only through the single-event and LiveData fields below.
 */
package app.cards.virtual

import analytics.events.AnalyticsLogger
import android.annotation.SuppressLint
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.balance.BalanceFlowProvider
import app.payment.cards2.PaymentCardsInteractor
import app.payment.cards2.PaymentCardsUseCase
import app.support2.LottieAndCacheHelper.Companion.toCardType
import virtualcard.CardDataVariant
import virtualcard.CardState2
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import dialogs.DialogValues
import app.dialogs.dialogValues
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.livedata.call
import app.either2.Either
import gpay.wallet.GPayCardStatusRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata2.SingleEventMutableLiveData as SingleLiveEvent
import app.resource.flow.mapRight
import app.resource.flow.switchMapResource
import app.resource.legacy.toLegacyResource
import cardlist.toMaskedCardListItem
import app.resource.Status2
import app.resources.ResourceProvider
import norvatra.DaldaLixValues
import app.wallet.flow.SupportChatRepository
import wallet.GPayCardStatusService

@SuppressLint("CheckResult")
class EmptyVirtualCardViewModel(
    val cardRepository: PaymentCardsInteractor,
    val navigator: BalanceFlowProvider,
    val resourceManager: ResourceProvider,
    private val cardUseCase: PaymentCardsUseCase,
    private val contactSupportUseCase: SupportChatRepository,
    gPayCardStatusService: GPayCardStatusService,
) : BaseCardViewModel() {
    /**
     * This is the card slot being driven. While it is null, showProgress does nothing and
     * onWukiCardCreated skips its card updates.
     */
    var viewState: CardState2<CardDataVariant>? = null

    /**
     * In the shown code, used only to move the status update in onWukiCardCreated onto the IO
     * dispatcher.
     */
    val ioDispatcher: DispatcherFactory = DefaultDispatcherFactory
    /**
     * The constructor's GPay status service, typed as GPayCardStatusRepository, used to look up a
     * new card's provisioning status.
     */
    val virtualCardCreator: GPayCardStatusRepository = gPayCardStatusService
    val dialogEvents = SingleLiveEvent<DialogValues>()
    val errorEvents = SingleLiveEvent<Throwable>()
    val messageEvents = SingleLiveEvent<Status2>()
    /**
     * True from subscription of the order pipeline until it terminates or is disposed.
     */
    val loadingEvents = SingleLiveEvent<Boolean>()
    /**
     * Fired by the top-up buttons of both the activate and insufficient-funds dialogs, just before
     * they complete the stream.
     */
    val dialogDismissEvents = SingleLiveEvent<Unit>()
    val topUpEvents = SingleLiveEvent<Unit>()
    val stateUpdateEvents = SingleLiveEvent<Unit>()

    val loadingState = MutableLiveData(true)
    val snackbarEvents = SingleLiveEvent<DaldaLixValues>()

    /**
     * Order button state, also exposed as cardStatusLiveData. It is set false when an order starts
     * and restored in doFinally.
     */
    val buttonEnabledState = MutableLiveData(true)
    val navigateToOrderEvents = SingleLiveEvent<Unit>()

    override val cardStatusLiveData get() = buttonEnabledState
    override fun showProgress() {
        // Only an EmptyVirtualCardListItemData starts anything. Any other value, or a null
        // viewState, ignores the tap.
        when (val item = viewState?.cardLiveData?.value) {
            is EmptyVirtualCardListItemData -> {
                if (!item.isWukiCard) {
                    // Stays disabled until doFinally runs, whether the pipeline completes, fails
                    // or is disposed.
                    buttonEnabledState.value = false
                    // Each tap adds 1.0 to the order count and records the first-time and
                    // last-time timestamps.
                    AnalyticsLogger.logValue("Virtual Card Order Tapped Count", 1.0)
                    AnalyticsLogger.logTimestamped("First Time Virtual Card Order Tapped", true)
                    AnalyticsLogger.logTimestamped("Last Time Virtual Card Order Tapped", false)
                    // The issuing fee is checked against the balance (insufficient-funds or
                    // top-up dialog when it does not cover it), a positive fee is confirmed in a
                    // dialog, and only then is the card issued. Each dialog holds the stream open
                    // until one of its buttons ends it. Loading is shown from subscription until
                    // the stream terminates.
                    disposeInOnCleared(
                        cardUseCase.paymentCardsRepository.getVirtualCardFee()
                            .subscribeOn(Schedulers.io())
                            .toLegacyResource<com.galnobex.payment_cards.data.network.contract.OrderVirtualCardFeeResponse>()
                            .mapRight(FeeSelector)
                            .switchMapResource(fj0.a_2.a(), IssuingFeeHandler(this))
                            .switchMapResource(fj0.a_2.a(), IssuingFeeMapper(this))
                            .switchMapResource(null) { cardUseCase.paymentCardsRepository.getAllCards() }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { loadingEvents.value = true }
                            .doFinally {
                                // Runs on the main thread because observeOn comes before
                                // doOnSubscribe and doFinally in the chain.
                                loadingEvents.value = false
                                buttonEnabledState.value = true
                            }
                            .subscribe(
                                { resource ->
                                    when (resource.status) {
                                        // A SUCCESS that carries null data is skipped.
                                        Status2.SUCCESS -> resource.data?.let(PaymentCardCreatedHandler(this))
                                        // The handler is built from this view model and is called
                                        // with the resource's error at once.
                                        Status2.ERROR -> CardReissueErrorHandler(this)(resource.error)
                                        // LOADING resources are ignored, because the spinner is
                                        // driven by loadingEvents instead.
                                        Status2.LOADING -> Unit
                                    }
                                },
                                { errorEvents.value = it },
                            )
                    )
                } else navigateToOrderEvents.call()
            }
        }
    }

    /**
     * Shows the created card at once with status Unavailable, then replaces it with the GPay
     * status looked up for its masked number.
     */
    fun onWukiCardCreated(cardListItemData: PaymentCardDataResponse) {
        viewState?.cardLiveData?.value = cardListItemData.toMaskedCardListItem(
            provisioningTokenStatus = GPayCardStatus.Unavailable
        )

        // Runs in viewModelScope, so the lookup is cancelled when the view model is cleared.
        viewModelScope.launch {
            // A null masked number skips the lookup, and the Unavailable item stays. Otherwise the
            // trimmed number is the lookup token.
            cardListItemData.maskedNumber
                ?.trim()
                ?.let { token ->
                    val cardType = cardListItemData.paymentProcessor.toCardType()
                    virtualCardCreator.getCardStatus(
                        token,
                        cardType,
                    )
                }
                ?.let { either ->
                    withContext(ioDispatcher.io) {
                        // A failed lookup falls back to Unavailable, the same status shown before
                        // the lookup, and reports nothing.
                        val status = when (either) {
                            is Either.Right -> {
                                either.value
                            }
                            is Either.Left -> {
                                val _error = either.value
                                GPayCardStatus.Unavailable
                            }
                        }

                        // Posted, as this runs off the main thread.
                        viewState?.cardLiveData?.postValue(cardListItemData.toMaskedCardListItem(
                            provisioningTokenStatus = status
                        ))
                    }
                }
        }
    }

    /**
     * Subscribes to the support user-state stream on the main thread. It calls stateUpdateEvents
     * for each Right value and ignores any other value.
     */
    override fun clearDisposables() {
        disposeInOnCleared(
            contactSupportUseCase
                .createUserStateStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is Either.Right -> stateUpdateEvents.call()
                        else -> {}
                    }
                }
        )
    }

}
