package app.currencyexchange

import com.galnobex.currency_exchange.domain.model.ExchangeRates
import com.galnobex.domain.money.Money
import currency.Currency2
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Converts amounts between wallet currencies at the last exchange rates it was given. Each rate is
 * the amount of its currency worth one unit of the rates' base currency.
 */
class CurrencyConverter {
    private var rates: ExchangeRates? = null

    fun updateRates(rates: ExchangeRates) {
        this.rates = rates
    }

    fun update(rates: ExchangeRates) = updateRates(rates)

    /** The target in newCurrency, rounded to cents; null while no rate is known for either currency. */
    fun convert(target: Money, newCurrency: Currency2): Money? {
        if (target.currency == newCurrency) return target
        val from = rateOf(target.currency) ?: return null
        val to = rateOf(newCurrency) ?: return null
        return Money(target.value.divide(from, 10, RoundingMode.HALF_UP).multiply(to).setScale(2, RoundingMode.HALF_UP), newCurrency)
    }

    private fun rateOf(currency: Currency2): BigDecimal? {
        val known = rates ?: return null
        return known.rates.firstOrNull { it.currency == currency }?.value ?: BigDecimal.ONE.takeIf { currency == known.baseCurrency }
    }
}
