/*
 * Supplies a currency's symbol by delegating to MoneyFormatter; the passed Context is not used.
 */
package app.currency2

import android.content.Context
import currency.MoneyFormatter
import currencyapi.CurrencySymbolProvider
import money.Currency2

class CurrencySymbolResolver : CurrencySymbolProvider {
    override fun getSymbol(context: Context, currency: Currency2): String = MoneyFormatter.getSymbol(currency)
}
