/*
 * Pairs a BigDecimal amount with its currency, both exposed as plain JVM fields.
 */
package app.money

import java.math.BigDecimal
import app.currency.Currency2

data class Money2(@JvmField val amount: BigDecimal, @JvmField val currency: Currency2)
