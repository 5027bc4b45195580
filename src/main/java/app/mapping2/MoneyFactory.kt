/*
 * Builds Money from a decimal string and a currency code, and adapts AccountSuccessWrapper to f_2
 * by casting each input to AccountSummary.
 */
package app.mapping2

import app.billing2.AccountSummary
import com.galnobex.domain.money.Money
import app.functional2.f_2
import java.math.BigDecimal
import on.Currency2

object MoneyFactory {
    /**
     * BigDecimal(String) keeps the written scale, so "10.50" stays 10.50, and throws
     * NumberFormatException on text like "10,50".
     */
    @JvmStatic
    fun String.parseMoney(currencyCode: String) = Money(
        value = BigDecimal(this),
        currency = Currency2.valueOf(currencyCode)
    )

    class FunctionAdapter(private val function: AccountSuccessWrapper) : f_2<Any?, Any?> {
        override fun apply(input: Any?) = function(input as AccountSummary)
    }
}
