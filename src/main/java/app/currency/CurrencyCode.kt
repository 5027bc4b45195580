package app.currency

import currency.MoneyFormatter

/** The app's currency enum, as the top-up screen names a currency code. */
typealias CurrencyCode = on.Currency

/** The currency's display symbol, e.g. "$" for USD. */
fun Currency.currencySign(): String = MoneyFormatter.getSymbol(this)
