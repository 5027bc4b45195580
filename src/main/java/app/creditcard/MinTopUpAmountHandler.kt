/*
 * Sets the presenter's minimum top-up amount from a Right list of supported currencies, using the
 * entry whose code matches. A Left result leaves the minimum unchanged.
 */
package app.creditcard

import app.currency.CurrencyCode
import app.either2.Either
import com.galnobex.app_configuration.data.network.contract.SupportedCurrency
import java.math.BigDecimal

internal class MinTopUpAmountHandler(private val screen: TopUpPresenter, private val currencyCode: CurrencyCode) : (Either<*, *>) -> Unit {
    override fun invoke(result: Either<*, *>) {
        if (result is Either.Right<*>) {
            val supportedCurrencies = result.value as List<SupportedCurrency>
            // If no currency matches, or the match has no minimum, the value falls back to
            // BigDecimal.TEN.
            val minAmount = supportedCurrencies.find { it.code == currencyCode }?.minimumTopUpAmount?.toBigDecimal() ?: BigDecimal.TEN
            screen.minimumAmount = minAmount
        }
    }
}
