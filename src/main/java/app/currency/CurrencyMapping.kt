/*
 * Maps a Country to a Currency2, with EU fixed to EUR and every other country resolved from its
 * locale through the JDK Currency lookup.
 */
package app.currency

import java.util.Currency
import on.Country
import on.Currency2

fun Country.toCurrency(): Currency2 = when (this) {
    Country.EU -> Currency2.EUR
    else -> {
        val currency = try {
            Currency.getInstance(this.toLocale())
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("No currency for country $this", e)
        }
        Currency2.valueOf(requireNotNull(currency) { "No currency for country $this" }.currencyCode)
    }
}
