/*
 * A stateless function object that extracts the currency from a Money value.
 */
package app.wallet.balance

import app.currency.Currency
import com.galnobex.domain.money.Money

object CurrencyMapper : (Money) -> Currency {
    override fun invoke(it: Money): Currency {
        return it.currency
    }
}
