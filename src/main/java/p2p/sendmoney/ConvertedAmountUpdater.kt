package p2p.sendmoney

import app.either2.Either
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel

/**
 * Applies the selected funds source exchange rate to the
 * received amount, stores it as the view model balance and posts it.
 */
internal class ConvertedAmountUpdater(
    val viewModel: SendMoneyViewModel
) : (Either<*, Money>) -> Unit {

    override fun invoke(result: Either<*, Money>) {
        if (result is Either.Right) {
            val amount = result.value
            val selectedFundsSource = viewModel.selectedFundsSource
            // The balance is set before the value is posted, so anything reading the balance at
            // post time sees the new value.
            if (selectedFundsSource == null) {
                viewModel.balance = amount
                viewModel.feeLiveData.m(amount)
            } else {
                // The result is the rate times the amount, in the rate's currency. A rate of 1.10
                // and an amount of 20 give 22.00.
                val target = Money.of(
                    selectedFundsSource.value.multiply(amount.value),
                    selectedFundsSource.currency
                )
                viewModel.balance = target
                viewModel.feeLiveData.m(target)
            }
        }
    }
}
