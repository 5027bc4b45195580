/*
 * Completes a cross-currency check by pairing the balance with the target amount expressed in the
 * balance's currency, or by passing an error through.
 */
package app.wallet.balance

import app.either2.Either
import com.galnobex.currency_exchange.domain.model.ExchangeRates
import com.galnobex.domain.money.Money

class ConvertedBalanceMapper(
    private val validator: BalanceValidator,
    private val balance: Money,
    private val target: Money
) : (Either<*, *>) -> Either<*, *> {

    override fun invoke(
        it: Either<*, *>
    ): Either<*, *> =
        when (it) {
            is Either.Left -> it
            is Either.Right -> {
                // The Right value must be ExchangeRates, or this cast throws ClassCastException.
                val rates = it.value as ExchangeRates
                // A converter is taken from the provider on each call and loaded with these rates
                // before it converts.
                val converter = validator.currencyConverterProvider.get().apply {
                    updateRates(rates)
                }

                // Convert the target amount into the balance currency
                val convertedTarget = converter.convert(
                    target = target,
                    newCurrency = balance.currency
                )

                Either.Right(balance to convertedTarget)
            }
        }
}
