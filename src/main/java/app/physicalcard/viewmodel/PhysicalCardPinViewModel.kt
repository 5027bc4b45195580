/*
 * Backs a physical card's PIN and details screen. bindCard stores the card state in cardItem and
 * derives the screen's LiveData flags from it. The other methods read that shared cardItem and
 * return early while it is null, so bindCard must run first. Block, unblock and PIN-based detail
 * requests go to the card services, and their results go to small handler objects that write back
 * into this view model's fields. Each subscription is registered with disposeInOnCleared, and
 * reset clears the bound state and then calls onCleared.
 */
package app.physicalcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData

import cardevents.RetryEvent

import analytics.events.AnalyticsLogger
import analytics.events.ShowPhysicalCardPinAbandoned
import analytics.events.ShowPhysicalCardPinInitiatedEvent

import app.callbacks4.DispatchingListener
import app.callbacks4.TaggedCallback
import app.either2.ProvisioningData
import app.livedata.setUnitValue
import app.livedata2.SingleEventMutableLiveData
import app.payments.viewmodel.PaymentCardViewModel
import app.resources.ResourceProvider
import app.util.holder.ValueHolder

import virtualcard.CardState2

import configuration.GetConfigurationUseCase

import com.galnobex.R
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.domain.payments.cards.model.QuariVoProvider
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.network.SessionManager
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.ui.cards_list.item.CardToken
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData

import dialogs.DialogValues
import app.dialogs.dialogValues

import app.payment.cards.PaymentCardsService as CardRepository
import app.payment.cards.PaymentCardsService as CardStore
import app.payment.cards.PaymentCardsService as PinRepository

import norvatra.DaldaLixValues

import rxutils.NoOpCallback
import rxutils.NoOpCompleteCallback
import rxutils.NoOpErrorCallback
import rxutils.ResultObserver

import cardlist.toExistingCardListItem

class PhysicalCardPinViewModel(
    private val resourceManager: ResourceProvider,
    private val cardRepository: CardRepository,
    private val pinRepository: PinRepository,
    private val cardDetailsHolder: PaymentCardViewModel,
    internal val cardStore: CardStore,
    internal val configurationUseCase: GetConfigurationUseCase,
    private val sessionManager: SessionManager,
) : ResourceProvider by resourceManager,
    PhysicalCardViewModelBase() {

    /**
     * Null until bindCard runs, and set back to null by reset and onCardDeactivated. While it is
     * null, almost every method here quietly does nothing.
     */
    internal var cardItem: CardState2<ExistingPhysicalCardListItemData>? = null

    internal val resourceProvider: ResourceProvider get() = resourceManager
    internal val errors = SingleEventMutableLiveData<Throwable>()
    internal val cardEvents = SingleEventMutableLiveData<DaldaLixValues>()
    internal val dismissEvent = SingleEventMutableLiveData<Unit>()
    internal val isBlocked = MutableLiveData(false)
    internal val pinRequestEvent = SingleEventMutableLiveData<Unit>()
    internal val pinShownEvent = SingleEventMutableLiveData<Unit>()
    internal val isEnabled = MutableLiveData(true)
    internal val isPinVisible = MutableLiveData(false)
    internal val isFlowActive = MutableLiveData(false)
    /**
     * The label starts with the resource text read at construction, and resetPinState writes the
     * same text back.
     */
    internal val showCardNumberLabel = MutableLiveData(getValue(R.string.show_card_number))
    internal val showPinLabel = MutableLiveData(getValue(R.string.show_pin))
    /**
     * Cleared to null by reset and by refreshCardState, so observers can receive null as well as a
     * value.
     */
    internal val cardDataEvent = SingleEventMutableLiveData<ValueHolder<Pair<ExistingPhysicalCardListItemData, String>>>()
    internal val isPinLoading = MutableLiveData(false)
    internal val pinErrorEvent = SingleEventMutableLiveData<Unit>()
    /**
     * Nullable on purpose: bindCard sets true or null here, never false, so false is only the
     * value before the first bind.
     */
    internal val isCardVisible = MutableLiveData<Boolean?>(false)
    internal val isNotExpired = MutableLiveData(true)
    internal val isBlockedVisible = MutableLiveData<Boolean>()
    internal val confirmDialog = MutableLiveData<DialogValues>()
    internal val needsVerification = MutableLiveData<Boolean>()
    internal val isProvisioned = MutableLiveData(false)
    internal val canAddToGooglePay = MutableLiveData<Boolean>(false)
    internal val hasTermsUrl = MutableLiveData<Boolean>()
    internal val termsUrl = MutableLiveData<String?>()
    internal val provisionRequest = SingleEventMutableLiveData<ProvisioningData<String, String, CardProcessor, String, String>>()

    /**
     * Each base-class property returns one of the fields above, so a write through either name
     * changes the same LiveData. For example, writing successFlag sets isBlocked.
     */
    public override val successFlag: MutableLiveData<Boolean> get() = isBlocked
    public override val errorMessage: MutableLiveData<String> get() = showCardNumberLabel
    public override val orderButtonEnabled: MutableLiveData<String> get() = showPinLabel
    public override val cardOrderedFlow: LiveData<Boolean> get() = isPinVisible
    public override val retryEvent: MutableLiveData<Boolean> get() = isNotExpired
    public override val addCardFlag: MutableLiveData<Boolean> get() = canAddToGooglePay
    public override val dismissEventFlow: MutableLiveData<Boolean> get() = isPinLoading
    public override val navigateToCards: MutableLiveData<Boolean> get() = isBlockedVisible
    public override val showSnackbar: MutableLiveData<Boolean> get() = needsVerification
    public override val analyticsTracker: PaymentCardViewModel get() = cardDetailsHolder
    public override val physicalCardStatus: MutableLiveData<Boolean?> get() = isCardVisible
    public override val loadingEvent: MutableLiveData<Boolean> get() = hasTermsUrl
    public override val cardCountFlow: MutableLiveData<Boolean> get() = isProvisioned

    /**
     * Builds a provisioning request from the session's user token and the bound card. Nothing is
     * emitted when there is no card, no masked number or no user token.
     */
    public override fun onRetry() {
        AnalyticsLogger.logEvent(RetryEvent())

        val cardData = cardItem?.cardLiveData?.value?.card ?: return

        // Only the last four characters are kept, so "**** 1234" gives "1234". A masked number
        // shorter than four characters is kept whole.
        val maskedNumber = cardData.maskedNumber?.takeLast(4)
        val userToken = sessionManager.userToken
        if (maskedNumber == null || userToken == null) return

        provisionRequest.value = ProvisioningData(
            userToken,
            cardData.token,
            cardData.paymentProcessor,
            maskedNumber,
            cardData.cardholderNames,
        )
    }

    /**
     * true freezes (blocks) the card unless it is blocked; false unblocks it only when it is blocked.
     * Both branches need a CardToken.Token, and any other token kind makes the call a no-op.
     */
    public override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Freezing an already blocked item returns here, before any request is built.
            if (cardItem?.cardLiveData?.value?.status == PaymentCardDataResponse.Status.BLOCKED) return

            val cardData = cardItem?.cardLiveData?.value ?: return
            val token = (cardData.cardToken as? CardToken.Token)?.value ?: return

            val request = cardRepository.blockCard(token)
            val scheduler = fj0.a_2.a()
            // The control is disabled before the request is subscribed, so a second tap cannot
            // start another block.
            isEnabled.value = false
            // The success handler gets the cardData captured before the request started, not
            // whatever cardItem holds when the response arrives.
            disposeInOnCleared(
                request.x(scheduler).B(
                    ResultObserver(
                        ProvisioningStatusUpdater(this@PhysicalCardPinViewModel, cardData),
                        NoOpCallback,
                        ActivationErrorHandler(this@PhysicalCardPinViewModel),
                        ShowLoadingAction(this@PhysicalCardPinViewModel),
                        OnCardBlockedAction(this@PhysicalCardPinViewModel),
                    ),
                    oj0.f0_2.INSTANCE,
                )
            )
        } else {
            // The mirror of the guard above: an unblock request is only built while the item's
            // status is BLOCKED.
            if (cardItem?.cardLiveData?.value?.status != PaymentCardDataResponse.Status.BLOCKED) return

            val cardData = cardItem?.cardLiveData?.value ?: return
            val token = (cardData.cardToken as? CardToken.Token)?.value ?: return

            // The unblock chain wraps the request twice, with DismissLoadingActionHandler and then
            // a DispatchingListener tagged 18. It then subscribes an observer whose success
            // consumer also keeps the captured cardData.
            val observed = cardRepository.unblockCard(token).f(fj0.a_2.a())
            val withCallback = sj0.f_2(observed, DismissLoadingActionHandler(this))
            val withAction = sj0.d(withCallback, DispatchingListener(this, 18))
            val observer = mj0.f_2(UnblockCardResultConsumer<Any?>(this, cardData), kj0.a_2.e)
            withAction.a(observer)
            // The observer is registered only after withAction.a has subscribed it.
            disposeInOnCleared(observer as io.reactivex.rxjava3.disposables.Disposable)
        }
    }

    /**
     * Only shows a confirmation dialog. The lost-or-stolen report itself is left to
     * ReportLostOrStolenAction when the positive button is pressed.
     */
    public override fun onCardOrderClicked() {
        confirmDialog.value = dialogValues {
            title = getValue(R.string.report_card_as_stolen_lost)
            message = getValue(R.string.physical_card_destroy_message)

            positiveButtonText = getValue(R.string.confirm)
            onPositiveClick = ReportLostOrStolenAction(this@PhysicalCardPinViewModel)

            negativeButtonText = getValue(R.string.cancel)
            onNegativeClick = ReportLostOrStolenCancelledAction
        }
    }

    public override fun onDismiss() {
        // Only an explicit false asks for the PIN. A null value takes the else branch, just like
        // true.
        if (isPinVisible.value == false) {
            pinRequestEvent.setUnitValue()
        } else {
            refreshCardState()
        }
    }

    /**
     * Records the initiated counter and both timestamps, then emits pinShownEvent. No PIN request
     * is made here.
     */
    public override fun onNavigateToCards() {
        AnalyticsLogger.logValue("Show Physical Card PIN Initiated Count", 1.0)
        AnalyticsLogger.logTimestamped("First Time Show Physical Card PIN Initiated", true)
        AnalyticsLogger.logTimestamped("Last Time Show Physical Card PIN Initiated", false)
        AnalyticsLogger.logEvent(ShowPhysicalCardPinInitiatedEvent())
        pinShownEvent.setUnitValue()
    }

    public override fun onShowOfflineMessage() {
        // Becomes null when no card is bound, even if a URL was shown before.
        termsUrl.value = cardItem?.cardLiveData?.value?.card?.termsAndConditionsUrl
    }

    /**
     * The unchecked cast widens Active to the base item type, because the same LiveData can later
     * hold other item kinds, such as the Inactive item written by onCardDeactivated.
     */
    internal fun bindCard(cardState: CardState2<ExistingPhysicalCardListItemData.Active>) {
        @Suppress("UNCHECKED_CAST")
        cardItem = cardState as CardState2<ExistingPhysicalCardListItemData>
        val item = cardState.cardLiveData.value
        val cardData = item?.card
        val status = item?.status
        // A null status counts as not blocked here, and as not expired on the next lines.
        isBlocked.value = status == PaymentCardDataResponse.Status.BLOCKED
        isBlockedVisible.value = isBlocked.value
        isNotExpired.value = status != PaymentCardDataResponse.Status.EXPIRED
        // A blank URL counts as missing, so "  " gives false.
        hasTermsUrl.value = cardData != null && cardData.termsAndConditionsUrl?.isNotBlank() == true

        // This test reads the card's own status, not the item status used above. An expired or
        // nearly expired card is handed to cardDetailsHolder; any other card clears it.
        if (cardData?.status == PaymentCardDataResponse.Status.EXPIRED || cardData?.nearExpirationDate == true) {
            cardDetailsHolder.updateCardData(cardData)
            isCardVisible.value = true
        } else {
            cardDetailsHolder.updateCardData(null)
            isCardVisible.value = null
        }

        val activeItem = cardState.cardLiveData.value
        // With a null item, the three wallet flags below keep whatever the previous bind set.
        if (activeItem != null) {
            // For example, status Provisioned with GOOGLE_PAY in the provider list gives
            // canAddToGooglePay true and isProvisioned true. A null provider list always gives
            // false.
            val isOrderable = activeItem.provisioningTokenStatus != GPayCardStatus.Unavailable
            val isProvisioningSupported = cardData?.supportedQuariVoProviders
                ?.contains(QuariVoProvider.GOOGLE_PAY) == true
            canAddToGooglePay.value = isOrderable && isProvisioningSupported
            needsVerification.value = activeItem.provisioningTokenStatus is GPayCardStatus.NeedsIdentityVerification
            isProvisioned.value = activeItem.provisioningTokenStatus is GPayCardStatus.Provisioned
        }
    }

    internal fun reset() {
        // refreshCardState runs first, while cardItem still points at the card, so the item is
        // rebuilt before the reference is dropped and both view models are cleared.
        refreshCardState()
        isFlowActive.value = false
        cardItem = null
        cardDataEvent.value = null
        cardDetailsHolder.updateCardData(null)
        cardDetailsHolder.onCleared()
        onCleared()
    }

    internal fun onCardDeactivated(response: PaymentCardResponse) {
        // The reference is dropped before the item is replaced with an Inactive entry whose wallet
        // status is Unavailable. Nothing happens when no card is bound.
        cardItem?.also { cardItem ->
            this@PhysicalCardPinViewModel.cardItem = null
            cardItem.isLoading.value = false
            cardItem.cardLiveData.value = ExistingPhysicalCardListItemData.Inactive(
                response.card,
                GPayCardStatus.Unavailable,
            )
        }
    }

    /**
     * Logs the abandon counter and timestamps, then resets only the PIN label and visibility. The
     * card item is left unchanged.
     */
    internal fun onPinAbandoned() {
        AnalyticsLogger.logValue("Show Physical Card PIN Abandoned Count", 1.0)
        AnalyticsLogger.logTimestamped("First Time Show Physical Card PIN Abandoned", true)
        AnalyticsLogger.logTimestamped("Last Time Show Physical Card PIN Abandoned", false)
        AnalyticsLogger.logEvent(ShowPhysicalCardPinAbandoned())
        resetPinState()
    }

    internal fun verifyPin(encryptedPIN: String) {
        // Nothing runs without a bound item whose token is a CardToken.Token.
        cardItem?.cardLiveData?.value?.let { cardData ->
            val physicalCard = cardData.card
            (cardData.cardToken as? CardToken.Token)?.let { token ->
                val observed = dj0.Interop.flowable(pinRepository.getCardDetails(token.value, encryptedPIN)).x(fj0.a_2.a())
                val withCallback = oj0.n_2(observed, DismissLoadingHandler(this))
                val withAction = oj0.l_2(withCallback, TaggedCallback(this, 21))
                disposeInOnCleared(
                    withAction.B(
                        ResultObserver(
                            CardDetailsLoadedHandler(
                                this,
                                physicalCard,
                                cardData,
                            ),
                            NoOpCallback,
                            CardDetailsErrorHandler(this),
                            NoOpErrorCallback,
                            NoOpCompleteCallback,
                        ),
                        oj0.f0_2.INSTANCE,
                    )
                )
            }
        }
    }

    /**
     * Fetches card details for the encrypted PIN. It disables the screen and sets isPinLoading
     * before subscribing, and sends success to ActivatedCardHandler and errors to
     * CardDetailsErrorTrackingHandler.
     */
    internal fun loadPinDetails(encryptedPIN: String) {
        val cardData = cardItem?.cardLiveData?.value

        (cardData?.cardToken as? CardToken.Token)?.let { cardToken ->
            val request = dj0.Interop.flowable(pinRepository.getCardDetails(cardToken.value, encryptedPIN))
            val scheduler = fj0.a_2.a()
            isEnabled.value = false
            isPinLoading.value = true
            disposeInOnCleared(
                request.x(scheduler).B(
                    ResultObserver(
                        ActivatedCardHandler(this@PhysicalCardPinViewModel),
                        NoOpCallback,
                        CardDetailsErrorTrackingHandler(this@PhysicalCardPinViewModel),
                        NoOpErrorCallback,
                        ShowPinFinishedHandler(this@PhysicalCardPinViewModel),
                    ),
                    oj0.f0_2.INSTANCE,
                )
            )
        }
    }

    /**
     * Hides the PIN first, then rebuilds the item from its card and carries over
     * provisioningTokenStatus. This is skipped when the item or its card is null.
     */
    internal fun refreshCardState() {
        resetPinState()
        cardItem?.cardLiveData?.value?.let { cardData ->
            cardData.card?.let { card ->
                cardDataEvent.value = null
                cardItem?.cardLiveData?.value = card.toExistingCardListItem(
                    null,
                    cardData.provisioningTokenStatus,
                )
            }
        }
    }

    internal fun resetPinState() {
        isPinVisible.value = false
        showCardNumberLabel.value = getValue(R.string.show_card_number)
    }
}
