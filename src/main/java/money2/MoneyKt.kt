/*
 * Kotlin extensions for Money and Currency2: zero amounts, sign, formatting with MoneyFormatter's
 * default amount format, and addition guarded by a same-currency check.
 */
package money2

import checks.ensure
import com.galnobex.domain.money.Money
import currencies.Currency2
import currency.MoneyFormatter
import java.math.BigDecimal
import java.text.DecimalFormat

fun Currency2.zero () : Money {
    return BigDecimal.valueOf(0).of(this)
}

/**
 * compareTo ignores scale, so 0.00 gives 0 and -1.5 gives -1.
 */
fun Money.signum() : Int {
    return this.value.compareTo(BigDecimal.valueOf(0))
}

internal fun Money.formatForDisplay2(decimalFormat: DecimalFormat) : String {
    return MoneyFormatter.formatAmount(this, decimalFormat)
}

internal fun formatDefault(money: Money) : String {
    return money.formatForDisplay2(MoneyFormatter.amountFormat)
}

fun Money.format() : String {
    return formatDefault(this)
}


internal fun BigDecimal.formatDecimal(format: DecimalFormat) : String {
    return format.format(this)
}

operator infix fun Money.plus(other: Money) : Money {

    // Passes a SameCurrencyCheck to ensure before the values are summed.
    ensure("Both amounts must be in the same currency", SameCurrencyCheck(this, other))

    return this.value.add(other.value).of(this.currency)
}

internal infix fun BigDecimal.of(currency: Currency2) : Money {
    return Money.create(this, currency)
}
