/*
 * Receives the resynced cards after a removal and ignores them. It then shows the removal success
 * state.
 */
package app.creditcard

import com.galnobex.mpsdk.api.io.SavedCreditCard

internal class RemoveCardRefreshHandler(private val screen: TopUpPresenter) : (List<SavedCreditCard>) -> Unit {
    override fun invoke(cards: List<SavedCreditCard>) {
        screen.currentView()?.configureStateExtended(RemoveCardSuccessHandler)
    }
}
