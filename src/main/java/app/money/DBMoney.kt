package app.money

import java.math.BigDecimal
import on.Currency2

/**
 * Equality uses BigDecimal.equals, so 1.0 and 1.00 are not equal.
 */
data class DBMoney(val amount: BigDecimal, val currency: Currency2)
