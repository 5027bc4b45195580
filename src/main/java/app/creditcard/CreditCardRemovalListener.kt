package app.creditcard

import analytics.events.ResultStatus
import payment.cards.PaymentCardSync
import app.settings2.sendEvent
import com.galnobex.mpsdk.api.io.CardRemovalListener
import com.galnobex.mpsdk.api.io.MPSDKError

/**
 * Removal success and failure are each tracked and sent as an event before the screen is updated.
 */
internal class CreditCardRemovalListener(private val screen: TopUpPresenter) : CardRemovalListener {

    override fun onRemovedCard() {
        screen.trackCardRemoval(ResultStatus.SUCCESS)
        sendEvent("delete_credit_card_success")
        // The empty message stays until CardsLoadListener hides it when the reload finishes.
        screen.attachedView()?.showEmptyMessage()
        screen.serviceLocator.cardService.retrieveCards(CardsLoadListener(screen))
        screen.emptyStateShown = false
        // The success message waits for this shared sync to return, not for the removal callback.
        PaymentCardSync.syncCards(RemoveCardRefreshHandler(screen))
    }

    override fun onError(error: MPSDKError) {
        screen.trackCardRemoval(ResultStatus.ERROR)
        sendEvent("delete_credit_card_error")
        screen.currentView()?.showError(RemoveCardErrorHandler)
    }
}
