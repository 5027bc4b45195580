/*
 * Ignores the balance it is given and reloads the payment cards list with true, returning that
 * call's result.
 */
package app.cards.virtual

import com.galnobex.domain.money.Money

internal class BalanceRefreshHandler(
    private val viewModel: EmptyVirtualCardViewModel
) : (Money) -> Any? {

    override fun invoke(balance: Money) = viewModel.cardRepository.paymentCardsRepository.getCardsList(true)
}
