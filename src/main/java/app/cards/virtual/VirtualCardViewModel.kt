/*
 * Drives the virtual card screen for one bound card at a time. bindCard stores the card state and
 * derives the blocked, terms, expiry and wallet-provisioning flags; unbindCard resets them and
 * drops the card. User actions read the bound card through currentCard. They either emit one-shot
 * events (dialog, payment details, renew, destroy) or start Rx requests to freeze, unfreeze or
 * fetch card details, whose results go to handler objects while isLoading is toggled around each
 * request. Many inherited properties are served by returning one of the local LiveData fields
 * under another name.
 */
package app.cards.virtual

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import app.analytics.cards.HideCardNumberEvent
import app.analytics.cards.PaymentDetailsClickedEvent
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeShowVirtualCardCredentialsHiddenEvent
import analytics.events.FirstTimeShowVirtualCardCredentialsInitiated
import analytics.events.LastTimeShowVirtualCardCredentialsHidden
import analytics.events.LastTimeShowVirtualCardCredentialsInitiated
import app.payment.cards2.PaymentCardsUseCase as CardActions
import app.payment.cards2.PaymentCardsInteractor as CardInteractor
import app.payment.cards.PaymentCardsService as CardRepository
import virtualcard.CardState2
import dialogs.DialogValues
import app.dialogs.dialogValues
import app.either2.ProvisioningData
import norvatra.DaldaLixValues as DaldaLix
import livedata.observe
import app.livedata.setUnitValue
import app.livedata2.SingleEventMutableLiveData
import app.renew.RenewPaymentCardViewModel
import app.resources.ResourceProvider
import app.either2.Either
import app.mapping.toCommonNetworkException
import app.resource.Status2
import errors.ApiError
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.domain.payments.cards.model.QuariVoProvider
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.network.SessionManager
import com.galnobex.payment_cards.ui.cards_list.item.CardToken
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class VirtualCardViewModel(
    private val cardRepository: CardRepository,
    private val resourceManager: ResourceProvider,
    private val cardInteractor: CardInteractor,
    private val cardDetailsHelper: RenewPaymentCardViewModel,
    val cardActions: CardActions,
    private val sessionManager: SessionManager
) : VirtualCardViewModel2(),
    ResourceProvider by resourceManager {

    /**
     * Errors posted here are forwarded into errorMessage by the observe call in init, so both
     * one-shot and mediator observers receive them.
     */
    val errorEvent = SingleEventMutableLiveData<Throwable>()
    val errorMessage = MediatorLiveData<Throwable>()

    val renewEvent = SingleEventMutableLiveData<Unit>()

    val blockEvent = SingleEventMutableLiveData<DaldaLix>()

    val unblockEvent = SingleEventMutableLiveData<DaldaLix>()

    val isBlocked = MutableLiveData(false)
    val canUnblock = MutableLiveData(false)

    val destroyEvent = SingleEventMutableLiveData<Unit>()

    /**
     * Set only by bindCard and cleared by unbindCard; every action reads the card through it, so
     * actions on a null card simply do nothing.
     */
    var currentCard: CardState2<ExistingVirtualCardListItemData>? = null
    /**
     * Starts true, is set to false when a request subscribes, and is set back to true when that
     * request finishes or fails.
     */
    val isLoading = MutableLiveData(true)
    val isDestroyVisible = MutableLiveData(false)
    val cardNumberText = MutableLiveData(getValue(R.string.show_card_number))
    val isExpiredVisible = MutableLiveData(false)
    /**
     * Has no value until bindCard runs with a non-null card.
     */
    val isExpired = MutableLiveData<Boolean>()

    val dialogEvent = SingleEventMutableLiveData<DialogValues>()

    val isProvisioned = MutableLiveData(false)
    val isPushEnabled = MutableLiveData(false)
    val needsIdentityVerification = MutableLiveData<Boolean>()
    val termsUrl = MutableLiveData<String>()
    val hasTerms = MutableLiveData<Boolean>()

    val paymentDetailsEvent =
        SingleEventMutableLiveData<ProvisioningData<String, String, CardProcessor, String, String>>()

    init {
        errorEvent.observe(errorMessage)
    }

    /**
     * The inherited properties below have no state of their own; each returns a local field, so
     * writes through either name change the same LiveData.
     */
    override val cardNumberLabel: MutableLiveData<String>
        get() = cardNumberText

    override val loadingVisible: MutableLiveData<Boolean>
        get() = isBlocked

    override val confirmDialog: MutableLiveData<Boolean>
        get() = canUnblock

    override fun onCreateClicked() {
        AnalyticsLogger.logEvent(PaymentDetailsClickedEvent())
        // Nothing happens unless a card is bound and its item holds a card.
        currentCard?.cardLiveData?.value?.card?.let { card ->
            val lastDigits = card.maskedNumber?.takeLast(4)
            val userToken = sessionManager.userToken
            val prov = if (lastDigits != null && userToken != null) {
                ProvisioningData(
                    userToken,
                    card.token,
                    card.paymentProcessor,
                    lastDigits,
                    card.cardholderNames
                )
            } else null
            // When the masked number or the session user token is missing, the method returns
            // without emitting any payment details event.
            paymentDetailsEvent.value = prov ?: return
        }
    }

    override fun onBlockChanged(block: Boolean) {
        // A null status counts as not blocked, so with no card data a block request goes on and an
        // unblock request stops here.
        val status = currentCard?.cardLiveData?.value?.card?.status
        // nothing to do when the card is already in the requested state
        if ((status == PaymentCardDataResponse.Status.BLOCKED) == block) {
            return
        }
        // Freeze and unfreeze only run when the item's token is a CardToken.Token; other token
        // kinds send no request.
        if (block) {
            currentCard?.cardLiveData?.value?.let { item ->
                (item.cardToken as? CardToken.Token)?.let { token ->
                    disposeInOnCleared(
                        cardInteractor.paymentCardsRepository.freezeCard(token.value)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { isLoading.value = false }
                            .doFinally { isLoading.value = true }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { result ->
                                    when (result) {
                                        is Either.Right -> FreezeSuccessHandler(item)(result.value)
                                        is Either.Left -> FreezeErrorHandler()((result.value as ApiError<*>).toCommonNetworkException())
                                    }
                                },
                                FreezeErrorHandler()
                            )
                    )
                }
            }
        } else {
            // Unfreeze differs from freeze: a successful response is replaced by a copy of the
            // bound card marked ACTIVE before CardUnfreezeResultConsumer sees it, and stream
            // errors go straight to errorEvent.
            currentCard?.cardLiveData?.value?.let { item ->
                (item.cardToken as? CardToken.Token)?.let { token ->
                    disposeInOnCleared(
                        cardInteractor.paymentCardsRepository.unfreezeCard(token.value)
                            // The unfrozen card is the bound one, active again.
                            .map<Either<ApiError<*>, PaymentCardDataResponse>> { result ->
                                when (result) {
                                    is Either.Right -> Either.Right(item.card.copy(status = PaymentCardDataResponse.Status.ACTIVE))
                                    is Either.Left -> result
                                }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { isLoading.value = false }
                            .doFinally { isLoading.value = true }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CardUnfreezeResultConsumer(this, item)) { error -> errorEvent.value = error }
                    )
                }
            }
        }
    }

    override val isCreating: LiveData<Boolean>
        get() = isDestroyVisible

    override val createSuccess: MutableLiveData<Boolean>
        get() = isPushEnabled

    override val cardDetails: MutableLiveData<Boolean>
        get() = needsIdentityVerification

    override val navigation: RenewPaymentCardViewModel
        get() = cardDetailsHelper

    override val issuingFee: MutableLiveData<Boolean>
        get() = isExpiredVisible

    override val feeAmount: MutableLiveData<Boolean>
        get() = hasTerms

    override val expiredState: MutableLiveData<Boolean>
        get() = isExpired

    override fun onBackClicked() {
        // The dialog only asks for confirmation; renewEvent is emitted only when the user presses
        // the positive button.
        dialogEvent.value = dialogValues {
            title = getValue(R.string.destroy_virtual_card_confirmation_dialog_title)
            message = getValue(R.string.destroy_virtual_card_confirmation_dialog_message)
            positiveButtonText = getValue(R.string.destroy_virtual_card_confirmation_dialog_confirm)
            onPositiveClick = { renewEvent.setUnitValue() }
            negativeButtonText = getValue(R.string.cancel)
            attentionLevel = DialogValues.AttentionLevel.HIGH

        }
    }

    override val cardStatus: MutableLiveData<Boolean>
        get() = isProvisioned

    /**
     * The branch is chosen by isDestroyVisible: only an explicit false counts as hidden, so a null
     * value would take the hide branch.
     */
    override fun onRetry() {
        // Either show, or hide the virtual card details
        if (isDestroyVisible.value == false) { // toggle from hidden to visible
            AnalyticsLogger.logProperty(FirstTimeShowVirtualCardCredentialsInitiated(), true)
            AnalyticsLogger.logProperty(LastTimeShowVirtualCardCredentialsInitiated(), false)
            // The details are not shown here; observers of destroyEvent react to it, and the
            // visible state is set elsewhere.
            destroyEvent.setUnitValue()
        } else { // toggle from shown to hidden
            AnalyticsLogger.logValue("Hide Virtual Card Credentials Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeShowVirtualCardCredentialsHiddenEvent(), true)
            AnalyticsLogger.logProperty(LastTimeShowVirtualCardCredentialsHidden(), false)
            AnalyticsLogger.logEvent(HideCardNumberEvent())
            // Hiding resets the label and strips the revealed fields from the bound item.
            resetCardState()
        }
    }

    override fun onDismiss() {
        // Publishes null when no card is bound or the card has no terms URL.
        termsUrl.value = currentCard?.cardLiveData?.value?.card?.termsAndConditionsUrl
    }

    fun bindCard(state: CardState2<ExistingVirtualCardListItemData>) {
        // Stores the state first, so that actions started after this call work on the new card.
        currentCard = state

        isBlocked.value =
            state.cardLiveData.value?.status == PaymentCardDataResponse.Status.BLOCKED

        hasTerms.value = !state.cardLiveData.value?.card?.termsAndConditionsUrl.isNullOrBlank()

        // The elvis binds tighter than &&, so this reads (isDestroyable ?: false) && status ==
        // BLOCKED; unblocking is offered only for a destroyable, blocked card.
        canUnblock.value = state.cardLiveData.value?.isDestroyable ?: false &&
                state.cardLiveData.value?.status == PaymentCardDataResponse.Status.BLOCKED

        (state.cardLiveData.value?.card).let { card ->
            cardDetailsHelper.cardData = card
            // An EXPIRED card gets the expired-card subtitle; any other card, or no card, gets the
            // virtual-card renew subtitle.
            cardDetailsHelper.getTokenResult().value = (if (card?.status == PaymentCardDataResponse.Status.EXPIRED) {
                cardDetailsHelper.getValue(R.string.renew_expired_card_prompt_subtitle)
            } else null) ?: (cardDetailsHelper.getValue(R.string.renew_virtual_card_prompt_subtitle))
            // Becomes null when there is no card; otherwise true when the card is near expiration
            // or already EXPIRED.
            isExpiredVisible.value = card?.let {
                // Holds true when the card is not EXPIRED, i.e. the opposite of its status check.
                isExpired.value = (it.status != PaymentCardDataResponse.Status.EXPIRED)
                it.nearExpirationDate || it.status == PaymentCardDataResponse.Status.EXPIRED
            }

            // update provisioning status
            state.cardLiveData.value?.let {
                val status = it.provisioningTokenStatus
                // Every status other than GPayCardStatus.Unavailable counts as available,
                // including NeedsIdentityVerification.
                val isProvisioningAvailable = status != GPayCardStatus.Unavailable

                val supportedProviders = card?.supportedQuariVoProviders.orEmpty()
                val isProvisioningEnabled = supportedProviders.contains(QuariVoProvider.GOOGLE_PAY)

                needsIdentityVerification.value = status is GPayCardStatus.NeedsIdentityVerification
                // Push needs both an available token status and GOOGLE_PAY among the card's
                // supported providers; a null provider list counts as empty.
                isPushEnabled.value = isProvisioningAvailable && isProvisioningEnabled
                isProvisioned.value = status is GPayCardStatus.Provisioned
            }
        }
    }

    fun unbindCard() {
        // resetCardState has to run while currentCard is still set, because it rewrites the bound
        // item; after currentCard is nulled it would do nothing.
        resetCardState()
        isDestroyVisible.value = false
        currentCard = null
        // Calls onCleared directly, so its cleanup also runs on unbind and not only when the
        // ViewModel itself is cleared.
        onCleared()
    }

    fun submitPin(encryptedPIN: String) {
        // Without a bound card or a card token, no request is made and the PIN is dropped.
        currentCard?.cardLiveData?.value?.cardToken?.let { cardToken ->
            disposeInOnCleared(
                cardRepository.getCardDetails(cardToken.value, encryptedPIN)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        isLoading.value = false
                        // Marks both the screen and the bound card as loading; VirtualCardAction
                        // with id 0 reverts both when the request ends.
                        currentCard?.isLoading?.value = true
                    }
                    .doFinally(VirtualCardAction(this, 0))
                    .subscribe(
                        { resource ->
                            when (resource.status) {
                                Status2.SUCCESS -> resource.data?.let(ShowCardDetailsHandler(this))
                                // An error resource without an error object is still reported,
                                // using a plain Throwable.
                                Status2.ERROR -> CardDetailsErrorHandler(this)(resource.error ?: Throwable())
                                // Loading emissions are ignored because the doOnSubscribe and
                                // doFinally steps already handle the loading flags.
                                Status2.LOADING -> Unit
                            }
                        },
                        CardDetailsErrorHandler(this)
                    )
            )
        }
    }

    fun hideCardNumber() {
        resetCardState()
        // Unlike resetCardState, this also hides the expiry notice.
        isExpiredVisible.value = false
    }

    fun resetCardState() {
        resetCardNumber()
        currentCard?.cardLiveData?.value?.let {
            // Assigning a new item notifies observers of the card. The masked number, card and
            // provisioning status are kept, while the three middle constructor arguments are set
            // to null.
            currentCard?.cardLiveData?.value =
                ExistingVirtualCardListItemData(
                    it.maskedNumber,
                    null,
                    null,
                    null,
                    it.card,
                    it.provisioningTokenStatus
                )
        }
    }

    fun resetCardNumber() {
        // Marks the details as hidden, which sends the next onRetry into its show branch.
        isDestroyVisible.value = false
        cardNumberText.value = getValue(R.string.show_card_number)
    }
}
