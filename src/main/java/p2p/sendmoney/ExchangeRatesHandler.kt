/*
 * On a Right, refreshes the converter with the new rates, may store a one-unit conversion as
 * selectedFundsSource, and then fires finishedEvent; a Left does none of these.
 */
package p2p.sendmoney

import app.either2.Either
import app.livedata.setUnitValue
import com.galnobex.currency_exchange.domain.model.ExchangeRates
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel
import com.galnobex.domain.money.Money.Companion.of
import java.math.BigDecimal

/**
 * Responsible for updating the currency converter and selected
 * funds source exchange rate.
 */
internal class ExchangeRatesHandler(
    private val viewModel: SendMoneyViewModel
) : (Either<*, ExchangeRates>) -> Unit {
    override fun invoke(either: Either<*, ExchangeRates>) {
        if (either is Either.Right) {
            val rates = either.value
            // Updated before converting so that the conversion below uses these rates.
            viewModel.currencyConverter.update(rates)
            val sourceBalance = viewModel.defaultBalance
            val selectedCurrency = viewModel.selectedCurrency
            if (sourceBalance.currency != selectedCurrency) {
                // When selectedCurrency is null, this unit is in the source currency itself.
                val unitAmount = BigDecimal.ONE of (
                    selectedCurrency ?: sourceBalance.currency
                )
                // ConvertedAmountHandler later multiplies incoming amounts by this value and takes
                // its currency.
                viewModel.selectedFundsSource = viewModel.currencyConverter.convert(
                    unitAmount,
                    sourceBalance.currency
                )
            }
            viewModel.finishedEvent.setUnitValue()
        }
    }
}
