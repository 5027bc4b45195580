/*
 * Writes each fee result from the presenter's fee stream into its cardSelectionData.
 */
package app.creditcard

import money.MoneyAmount

class CardSelectionPublisher(private val presenter: TopUpPresenter) : (MoneyAmount) -> Unit {
    override fun invoke(moneyAmount: MoneyAmount) {
        presenter.cardSelectionData.value = moneyAmount
    }
}
