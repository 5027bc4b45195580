/*
 * Handles the result of removing a saved card. Success records the result and shows the empty
 * message. It then reloads the cards through CardsLoadListener and resyncs PaymentCardSync, whose
 * callback shows the removal success state. Failure records the result and shows the removal error
 * dialog.
 */
package app.creditcard

import analytics.RemovePaymentCardResult
import payment.cards.PaymentCardSync
import app.settings2.sendEvent
import com.galnobex.mpsdk.api.io.CardRemovalListener
import com.galnobex.mpsdk.api.io.MPSDKError

internal class CreditCardRemovalListener(private val screen: TopUpPresenter) : CardRemovalListener {

    override fun onRemovedCard() {
        screen.trackCardRemoved(RemovePaymentCardResult.SUCCESS)
        sendEvent("delete_credit_card_success")
        // The empty message stays until CardsLoadListener switches the view back to the list.
        screen.attachedView()?.showEmptyMessage()
        screen.serviceLocator.accountModule.retrieveCards(CardsLoadListener(screen))
        screen.emptyStateShown = false
        PaymentCardSync.syncCards(RemoveCardRefreshHandler(screen))
    }

    override fun onError(error: MPSDKError) {
        screen.trackCardRemoved(RemovePaymentCardResult.ERROR)
        sendEvent("delete_credit_card_error")
        screen.currentView()?.configureState(RemoveCardErrorHandler)
    }
}
