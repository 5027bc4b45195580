/*
 * An amount and its currency, either of which may be null.
 */
package money

import currency.Currency2
import java.math.BigDecimal

data class MoneyAmount(
    val value: BigDecimal? = null,
    val currencyCode: Currency2? = null,
)
