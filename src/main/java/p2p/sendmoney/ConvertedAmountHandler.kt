/*
 * Turns a money result into one Money handed to liveData.m, converted through the view model's
 * selected funds source when one is set; a Left result is dropped and nothing is handed on.
 */
package p2p.sendmoney

import androidx.lifecycle.n0_2
import app.either2.Either
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel

/**
 * Applies the selected funds source exchange rate to the
 * received amount and posts the result.
 */
internal class ConvertedAmountHandler(
    private val viewModel: SendMoneyViewModel,
    private val liveData: n0_2<Money>
) : (Either<*, Money>) -> Unit {

    override fun invoke(result: Either<*, Money>) {
        if (result is Either.Right) {
            val amount = result.value
            val selectedFundsSource = viewModel.selectedFundsSource
            if (selectedFundsSource == null) {
                liveData.m(amount)
            } else {
                // For example, a funds source of 0.9 EUR and an amount of 100 gives 90.0 EUR; the
                // amount's own currency is not kept.
                liveData.m(
                    Money.of(
                        selectedFundsSource.value.multiply(amount.value),
                        selectedFundsSource.currency
                    )
                )
            }
        }
    }
}
