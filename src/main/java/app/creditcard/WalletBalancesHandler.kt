/*
 * Applies a Right wallet-balances result to the top-up presenter and redraws its page; Left
 * results are ignored. It stores the balances and their currencies, then reselects the previously
 * selected currency. Next it takes cards from the PaymentCardSync cache if a sync flagged them,
 * otherwise it fetches them through CardsLoadListener. It then shows the page at the selected
 * index.
 */
package app.creditcard

import app.either2.Either
import payment.cards.PaymentCardSync
import com.galnobex.domain.money.Money
import com.galnobex.wallets.domain.model.WalletBalances

internal class WalletBalancesHandler(
    private val screen: TopUpPresenter
) : (Either<*, *>) -> Unit {

    override fun invoke(it: Either<*, *>) {
        if (it is Either.Right<*>) handleWalletBalances(
            (it.value as WalletBalances).balances
        )
    }

    private fun handleWalletBalances(balances: List<Money>?) {
        screen.balances = balances
        screen.balanceList =
            balances?.map { it.currency }?.toMutableList()
                ?: mutableListOf()
        // Takes the last position of the selected currency. If that currency is missing or nothing
        // is selected, lastIndexOf gives -1. For example, [EUR, USD] with GBP selected gives -1,
        // and that index is passed on to selectBalance.
        screen.selectedIndex =
            screen.balanceList?.lastIndexOf(screen.selectedMoney?.currency) ?: 0
        screen.selectBalance(screen.selectedIndex)

        // Reuse the cards synced elsewhere once, otherwise load them again
        val cards = PaymentCardSync.cachedCards
        // Clearing cardsSynced means the shared list is reused at most once, and later calls
        // fetch again.
        if (cards != null && PaymentCardSync.cardsSynced) {
            PaymentCardSync.cardsSynced = false
            screen.updateCards(cards)
        } else {
            screen.attachedView()?.showEmptyMessage()
            screen.serviceLocator.accountModule.retrieveCards(CardsLoadListener(screen))
        }

        // Only an empty list gets the wallet currency added, so an empty page still has one entry.
        // This runs after selectedIndex was computed, so the index is not recalculated.
        screen.balanceList
            ?.takeIf { it.isNullOrEmpty() }
            ?.add(screen.serviceLocator.walletStateService.walletCurrency)

        screen.attachedView()?.showPage(
            screen.selectedIndex,
            screen.balanceList
        )
    }
}
