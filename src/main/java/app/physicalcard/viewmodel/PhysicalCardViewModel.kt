/*
 * Drives physical card activation. It remembers the inactive card chosen in the list and shows
 * that card's settings hint in message. It offers an activation dialog whose confirm button runs
 * ActivateCardAction, and turns successes on the user-state stream into activatedEvent.
 * ResourceProvider calls are delegated to resourceManager, and each subscription made here is
 * registered with disposeInOnCleared. onInactiveCardSelected must run before the dialog is
 * confirmed, or activation does nothing.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger
import analytics.events.PhysicalCardNotReceived
import androidx.lifecycle.n0_2 as MutableLiveData
import app.payment.cards2.PaymentCardsInteractor as CardActionsUseCase
import app.payment.cards2.PaymentCardsUseCase as CardUseCase
import virtualcard.CardState2 as CardState
import app.either2.Either
import app.gpay.GPayRepository
import app.livedata.setUnitValue
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.rx.result.ResultObserver
import app.wallet.flow.SupportChatRepository
import com.galnobex.R
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import dialogs.DialogValues
import app.dialogs.dialogValues
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PhysicalCardViewModel(
    val cardUseCase: CardUseCase,
    private val resourceManager: ResourceProvider,
    private val cardActionsUseCase: CardActionsUseCase,
    val contactSupportUseCase: SupportChatRepository,
    private val configProvider: GPayRepository
) : RxViewModel(),
    ResourceProvider by resourceManager {

    val notReceivedEvent = SingleEventMutableLiveData<Unit>()
    override val message = MutableLiveData<String>()

    /**
     * Logs the tap analytics first, then fires notReceivedEvent.
     */
    override fun onNotReceivedClicked() {
        AnalyticsLogger.logValue("Physical Card Not Received Link Tapped Count", 1.0)
        AnalyticsLogger.logString("First Time Physical Card Not Received Link Tapped")
        AnalyticsLogger.logString("Last Time Physical Card Not Received Link Tapped")
        AnalyticsLogger.logEvent(PhysicalCardNotReceived())
        notReceivedEvent.setUnitValue()
    }

    /**
     * Null until onInactiveCardSelected runs; ActivateCardAction reads it when the dialog is
     * confirmed.
     */
    var selectedInactiveItem: CardState<out ExistingPhysicalCardListItemData>? = null

    /**
     * The item is stored even when it has no token. The settings request starts only when the live
     * data value, its card and the token are all present. The returned string is parsed as an
     * integer, so "3" formats the hint with 3.
     */
    fun onInactiveCardSelected(item: CardState<ExistingPhysicalCardListItemData.Inactive>) {
        selectedInactiveItem = item
        item.cardLiveData.value?.card?.token?.let { token ->
            val disposable = cardActionsUseCase.paymentCardsRepository.getCardSettings(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultObserver({ index: String ->
                    message.value = getString(R.string.havent_received_my_plastic_card_info, index.toInt())
                }))
            disposeInOnCleared(disposable)
        }
    }

    val errorEvent = SingleEventMutableLiveData<Throwable>()

    /**
     * Left emissions are ignored, and each call adds another subscription.
     */
    override fun observeActivation() {
        val disposable = contactSupportUseCase.createUserStateStream()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { res ->
                (res as? Either.Right<*>)?.let {
                    activatedEvent.setUnitValue()
                }
            }
        disposeInOnCleared(disposable)
    }

    val activatedEvent = SingleEventMutableLiveData<Unit>()

    val loadingState = MutableLiveData<Boolean>()

    /**
     * ActivateCardAction gets this view model, so the click acts on whichever card is selected at
     * that moment.
     */
    override fun showActivateDialog() {
        dialogEvent.m(dialogValues {
            title = getValue(R.string.physical_card_activate_title)
            message = getValue(R.string.physical_card_activate_message)
            positiveButtonText = getValue(R.string.activate_card)
            negativeButtonText = getValue(R.string.cancel)
            onPositiveClick = ActivateCardAction(this@PhysicalCardViewModel)
        })
    }

    val dialogEvent = SingleEventMutableLiveData<DialogValues>()
}
