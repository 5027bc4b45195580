package moneyformat

import android.content.Context
import currency.Currency2

/** Gives the sign shown next to an amount in a currency. */
interface CurrencySymbolProvider {
    fun getSymbol(context: Context, currency: Currency2): String
}

/**
 * The string resource "supported_currency_sign_" plus the code when the app has one, else the
 * code itself, as MoneyFormatter.currencySign does.
 */
class DefaultCurrencySymbolProvider : CurrencySymbolProvider {
    override fun getSymbol(context: Context, currency: Currency2): String {
        val id = context.resources.getIdentifier("supported_currency_sign_$currency", "string", context.packageName)
        return if (id != 0) context.getString(id) else currency.name
    }
}
