package currency

import com.galnobex.domain.money.Money

typealias CurrencyCode = Currency2

/** The amount in the default display format with its currency sign. */
fun formatForDisplay(money: Money): String = MoneyFormatter.formatMoney(money)
