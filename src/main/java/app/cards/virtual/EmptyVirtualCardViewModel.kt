package app.cards.virtual

import analytics.events.AnalyticsLogger
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.balance.BalanceFlowProvider
import app.payment.cards2.PaymentCardsInteractor
import app.payment.cards2.PaymentCardsUseCase
import cardslist.DataViewState
import cardslist.PaymentCard
import cardtype.toCardType
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import coroutines.io
import dialogs.DialogValues
import dialogs.dialogValues
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import errors.mapErrorSafe
import events.call
import app.either2.Either
import gpay.wallet.GPayCardStatusRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import mapping.toMaskedCardListItem
import app.resource.Status2
import app.resources.ResourceProvider
import rxresult.filterResult
import rxresult.resumeOnError
import norvatra.DaldaLixValues
import subscribers.subscribeResult
import app.wallet.flow.SupportChatRepository
import wallet.GPayCardStatusService

/**
 * Subscriptions here are passed to disposeInOnCleared instead of being kept by the caller, so
 * their returned Disposables are not otherwise used.
 */
@SuppressLint("CheckResult")
class EmptyVirtualCardViewModelImpl(
    private val cardRepository: PaymentCardsInteractor,
    private val navigator: BalanceFlowProvider,
    val resourceManager: ResourceProvider,
    private val cardUseCase: PaymentCardsUseCase,
    private val contactSupportUseCase: SupportChatRepository,
    gPayCardStatusService: GPayCardStatusService,
) : BaseCardViewModel() {
    /**
     * Null until assigned from outside; every read goes through safe calls, so card updates are
     * skipped while it is unset.
     */
    var viewState: DataViewState<out PaymentCard.Some>? = null

    private val ioDispatcher: DispatcherFactory = DefaultDispatcherFactory
    private val virtualCardCreator: GPayCardStatusRepository = gPayCardStatusService
    val dialogEvents = SingleLiveEvent<DialogValues>()
    val errorEvents = SingleLiveEvent<Throwable>()
    val messageEvents = SingleLiveEvent<Status2>()
    val loadingEvents = SingleLiveEvent<Boolean>()
    val dialogDismissEvents = SingleLiveEvent<Unit>()
    val topUpEvents = SingleLiveEvent<Unit>()
    val stateUpdateEvents = SingleLiveEvent<Unit>()

    val loadingState = MutableLiveData(true)
    val snackbarEvents = SingleLiveEvent<DaldaLixValues>()

    val buttonEnabledState = MutableLiveData(true)
    val navigateToOrderEvents = SingleLiveEvent<Unit>()

    override fun getCardStatusLiveData() = buttonEnabledState
    /**
     * Acts only when the current item is an EmptyVirtualCardListItemData; any other item or a null
     * viewState does nothing. A wukiCard item goes straight to ordering, otherwise the balance
     * flow runs first.
     */
    override fun showProgress() {
        when (val item = viewState?.cardLiveData?.value) {
            is EmptyVirtualCardListItemData -> {
                if (!item.wukiCard) {
                    // Disabled before the request starts so repeated taps cannot start a second
                    // order flow.
                    buttonEnabledState.value = false
                    AnalyticsLogger.logValue("Virtual Card Order Tapped Count", 1.0)
                    AnalyticsLogger.logTimestamped("First Time Virtual Card Order Tapped", true)
                    AnalyticsLogger.logTimestamped("Last Time Virtual Card Order Tapped", false)
                    // The three resumeOnError handlers are chained in this order: insufficient
                    // funds dialog, activation dialog, then top-up. Each handler gets an emitter
                    // that its dialog buttons or action complete. Loading is shown from
                    // subscription until the stream terminates, and each successful result
                    // navigates to ordering.
                    disposeInOnCleared(
                        cardUseCase.paymentCardsStream.getCards<PaymentCard.Some>()
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap { navigator.balanceFlow() }
                            .mapErrorSafe()
                            .filterResult { it.isSuccess }
                            .resumeOnError(AndroidSchedulers.mainThread()) { emitter ->
                                dialogEvents.value = dialogValues(InsufficientFundsDialogBuilder(emitter))
                            }
                            .resumeOnError { emitter ->
                                dialogEvents.value = dialogValues(ActivateDialogBuilder(emitter))
                            }
                            .resumeOnError { emitter ->
                                topUpEvents.call()
                                // Completes right after requesting top-up, so this handler never
                                // waits for user input.
                                emitter.onComplete()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { loadingEvents.value = true }
                            .doFinally { loadingEvents.value = false }
                            .subscribeResult(
                                onNext = { navigateToOrderEvents.call() },
                                onError = { errorEvents.value = it },
                                onFailure = { messageEvents.value = it },
                            )
                    )
                } else navigateToOrderEvents.call()
            }
        }
    }

    /**
     * Shows the card at once as Unavailable, then replaces it with the status looked up for its
     * masked number.
     */
    fun onWukiCardCreated(cardListItemData: PaymentCardDataResponse) {
        viewState?.cardLiveData?.value = toMaskedCardListItem(
            cardListItemData, status = GPayCardStatus.Unavailable
        )

        // A null maskedNumber skips the lookup and leaves the card Unavailable. The number is
        // trimmed before it is used as the payment token.
        viewModelScope.launch {
            cardListItemData.maskedNumber
                ?.trim()
                ?.let { token ->
                    val cardType = cardListItemData.paymentProcessor.toCardType()
                    virtualCardCreator.getCardStatus(
                        paymentToken = token,
                        processor = cardType,
                    )
                }
                ?.let { either ->
                    withContext(ioDispatcher.io) {
                        // A failed lookup falls back to Unavailable, the same status shown before
                        // the lookup.
                        val status = when (either) {
                            is Either.Right -> {
                                either.value
                            }
                            is Either.Left -> {
                                val _error = either.value
                                GPayCardStatus.Unavailable
                            }
                        }

                        viewState?.cardLiveData?.value = toMaskedCardListItem(
                            cardListItemData, status = status
                        )
                    }
                }
        }
    }

    /**
     * Only Right values from the user state stream fire stateUpdateEvents; Left values are
     * ignored.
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
