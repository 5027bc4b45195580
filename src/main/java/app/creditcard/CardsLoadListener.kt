/*
 * Receives the saved-card lookup result. Both outcomes first switch the view to the item list.
 * Success hands the cards to the presenter. Failure sends an analytics event and shows an error
 * state configured by CardsLoadErrorHandler.
 */
package app.creditcard

import app.settings2.sendEvent
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.RetrieveCardsListener
import com.galnobex.mpsdk.api.io.SavedCreditCard

internal class CardsLoadListener(private val screen: TopUpPresenter) : RetrieveCardsListener {

    override fun onRetrievedCards(cards: List<SavedCreditCard>) {
        screen.currentView()?.showItemsList()
        screen.updateCards(cards)
    }

    override fun onError(error: MPSDKError) {
        sendEvent("load_credit_cards_error")
        screen.currentView()?.showItemsList()
        screen.currentView()?.configureState(CardsLoadErrorHandler(screen))
    }
}
