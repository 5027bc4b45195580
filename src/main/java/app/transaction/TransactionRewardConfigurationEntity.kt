/*
 * Holds a BigDecimal rate, a Money2 limit and an expiration date that may be null.
 */
package app.transaction

import app.money.Money2
import java.math.BigDecimal
import java.time.LocalDate

data class TransactionRewardConfigurationEntity(
    @JvmField val rate: BigDecimal,
    @JvmField val limit: Money2,
    @JvmField val expirationDate: LocalDate?
)
