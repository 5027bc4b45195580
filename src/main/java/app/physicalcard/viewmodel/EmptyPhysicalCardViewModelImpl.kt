/*
 * Backs the empty physical-card slot and decides whether a card order can go ahead. At
 * construction it subscribes to the subscription stream. An active trial or paid plan leads to
 * checkConnectivity, and any other plan posts an upgrade prompt on daldaLixEvent.
 * checkConnectivity reads the current connectivity once. Offline, it posts an offline prompt;
 * online, it follows the balance flow and fires either balanceAvailableEvent or an
 * insufficient-balance sheet. After an order, onPhysicalCardOrdered writes the new card into
 * cardItemState's LiveData twice: first with an Unavailable token status, then with the status
 * fetched from cardRepository. Rx subscriptions are handed to disposeInOnCleared.
 */
package app.physicalcard.viewmodel

import analytics.events.PhysicalCardOrderInitiated
import analytics.events.AnalyticsLogger.logEvent
import analytics.events.AnalyticsLogger.logString
import analytics.events.AnalyticsLogger.logValue
import androidx.lifecycle.viewModelScope
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import app.livedata.call
import app.livedata2.SingleEventMutableLiveData
import app.network.connectivity.ConnectivityStatus
import virtualcard.CardDataBase
import virtualcard.CardState2 as CardState
import virtualcard.CardData
import app.reactive2.ResourceConsumer
import app.resource.flow.switchMapResource
import androidx.lifecycle.n0_2 as MutableLiveData
import cardlist.toExistingCardListItem
import app.resources.ResourceProvider
import app.subscription2.SubscriptionInfoMapper
import app.subscription2.SubscriptionInfoStream
import app.wallet.balance.BalanceFlowProvider
import app.either2.Either
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.transactions.domain.model.toUnexpectedFailure
import dialogs.DialogValues
import dialogs.insufficientBalanceDialog
import norvatra.DaldaLixValues
import norvatra.NoOpAction
import app.support2.LottieAndCacheHelper.Companion.toCardType as toGPayCardNetwork
import gpay.wallet.GPayCardStatusRepository
import gpay.wallet.GPayCardStatusRepository as GPayCardStatusRepositoryImpl
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.coroutines.withContext
import kyc2.KycInfoUseCase
import logging.AppLogger as ErrorReporter

class EmptyPhysicalCardViewModelImpl(
    resourceManager: ResourceProvider,
    private val networkManager: ConnectivityStatus,
    private val getCardStatusUseCase: BalanceFlowProvider,
    getKycStatusUseCase: KycInfoUseCase,
    getActiveSubscriptionUseCase: SubscriptionInfoStream,
    cardRepositoryImpl: GPayCardStatusRepositoryImpl
) : CardViewModel(), ResourceProvider by resourceManager {
    private val cardRepository: GPayCardStatusRepository = cardRepositoryImpl
    /**
     * Fixed rather than injected, and used only for the second post in onPhysicalCardOrdered.
     */
    private val ioDispatcher: DispatcherFactory = DefaultDispatcherFactory

    /**
     * Carries prompt content from two places: the upgrade branch in init and the offline branch of
     * checkConnectivity.
     */
    val daldaLixEvent = SingleEventMutableLiveData<DaldaLixValues>()
    val bottomSheetEvent = SingleEventMutableLiveData<DialogValues>()
    val errorEvent = SingleEventMutableLiveData<Unit>()
    val balanceAvailableEvent = SingleEventMutableLiveData<Unit>()
    val dismissEvent = SingleEventMutableLiveData<Unit>()
    override val messageEvent = SingleEventMutableLiveData<String>()
    override val countEvent = SingleEventMutableLiveData<Int>()
    /**
     * getString resolves through the ResourceProvider delegation to resourceManager, so the
     * message is fixed when the view model is built.
     */
    override val cardMessage = MutableLiveData(getString(R.string.item_physical_card_message))
    override val cardDrawable = MutableLiveData(R.drawable.ic_history_order_card)

    init {
        // Stays subscribed for the view model's life, and every emission is evaluated again. If an
        // emission is not a SubscriptionInfo, the cast yields null, no branch matches, and nothing
        // is shown.
        disposeInOnCleared(
            getActiveSubscriptionUseCase.plansSource.subscriptionPlansRepository.getCardsWithStatus(false)
                .switchMapResource(null, SubscriptionInfoMapper(getActiveSubscriptionUseCase, false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResourceConsumer(onSuccess = { subscriptionInfo ->
                    when ((subscriptionInfo as? SubscriptionInfoStream.SubscriptionInfo)?.subscription) {
                        is Subscription.Trial.Active,
                        is Subscription.Paid.Active -> {
                            // Every active emission calls checkConnectivity again, and each call
                            // registers one more subscription.
                            checkConnectivity()
                        }
                        is Subscription.Trial.Expired,
                        is Subscription.Paid.Suspended,
                        is Subscription.None -> {
                            // Expired, suspended and no-plan states share one prompt. Its positive
                            // button calls unlockGold with isTrial = true, and its negative button
                            // does nothing.
                            daldaLixEvent.postValue(
                                DaldaLixValues(
                                    titleTextId = R.string.paid_feature_title,
                                    descriptionTextId = R.string.paid_feature_desc,
                                    iconId = R.drawable.ic_disabled_card,
                                    positiveButtonTextId = R.string.unlock_gold,
                                    screenState = ScreenState.EMPTY,
                                    negativeButtonTextId = R.string.cancel,
                                    isImportantForAccessibility = true,
                                    positiveAction = { unlockGold(isTrial = true) },
                                    negativeAction = NoOpAction
                                )
                            )
                            // The upgrade string is logged as the reason the order did not
                            // proceed.
                            logEvent(PhysicalCardOrderInitiated(getString(R.string.please_upgrade_to_order)))
                        }
                    }
                }))
        )
    }

    /**
     * Must be set before onPhysicalCardOrdered runs. While it is null, or while its cardLiveData
     * is not the mutable type, both posts there are skipped without error.
     */
    var cardItemState: CardState<out CardDataBase>? = null

    /**
     * The count and the first/last markers are logged on every call, before connectivity is known,
     * including calls that end offline.
     */
    override fun checkConnectivity() {
        logValue("Physical Card Order Initiated Count", 1.0)
        logString("First Time Physical Card Order Initiated")
        logString("Last Time Physical Card Order Initiated")
        disposeInOnCleared(
            Flowable.fromPublisher(networkManager.isConnected().asPublisher())
                // Only the current connectivity state decides whether the balance is loaded
                .firstElement()
                .flatMapPublisher { connected ->
                    if (connected) {
                        // Each balance emission reaches the subscriber below. Any error is turned
                        // into Either.Left by onErrorReturn, and the subscriber ignores Left, so a
                        // failure shows nothing and ends the stream.
                        getCardStatusUseCase.balanceFlow(false)
                    } else {
                        daldaLixEvent.postValue(
                            DaldaLixValues(
                                titleTextId = R.string.offline_message,
                                iconId = R.drawable.ic_error_generic,
                                positiveButtonTextId = R.string.ok,
                                isImportantForAccessibility = true,
                                positiveAction = NoOpAction
                            )
                        )
                        // The offline path logs the enum name as the reason and returns an empty
                        // Flowable, so the subscriber receives no value.
                        val errorCode = MPSDKError.OFFLINE_ERROR.name
                        logEvent(PhysicalCardOrderInitiated(errorCode))
                        Flowable.empty()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { throwable ->
                    Either.Left(ErrorReporter.toUnexpectedFailure(throwable, throwable, null))
                }
                .subscribe {
                    (it as? Either.Right)?.let { balance ->
                        if (balance.value.value > 0.toBigDecimal()) {
                            // The comparison is strictly greater than zero. For example, 0.01
                            // fires balanceAvailableEvent, while 0 or any negative balance falls
                            // to the dialog branch.
                            balanceAvailableEvent.call()
                        } else {
                            // Dismissing the insufficient-balance dialog fires dismissEvent.
                            bottomSheetEvent.postValue(insufficientBalanceDialog { dismissEvent.call() })
                        }
                    }
                }
        )
    }

    /**
     * The card is shown at once with an Unavailable token status, and the real status replaces it
     * once the repository answers.
     */
    fun onPhysicalCardOrdered(createdCard: PaymentCardDataResponse) {
        (cardItemState?.cardLiveData as? MutableLiveData<CardDataBase>)?.postValue(createdCard.toExistingCardListItem(null, provisioningTokenStatus = GPayCardStatus.Unavailable))
        // Runs in viewModelScope, so clearing the view model cancels the lookup. maskedNumber must
        // be non-null, or the !! throws.
        viewModelScope.launch {
            val maskedNumberResult = cardRepository.getCardStatus(
                createdCard.maskedNumber!!.trim(),
                createdCard.paymentProcessor.toGPayCardNetwork()
            )

            // A Left result falls back to Unavailable, which makes the second post identical to
            // the first.
            withContext(ioDispatcher.io) {
                val status = when (maskedNumberResult) {
                    is Either.Right -> maskedNumberResult.value
                    is Either.Left -> GPayCardStatus.Unavailable
                }
                (cardItemState?.cardLiveData as? MutableLiveData<CardDataBase>)?.postValue(createdCard.toExistingCardListItem(null, provisioningTokenStatus = status))
            }
        }
    }
}
