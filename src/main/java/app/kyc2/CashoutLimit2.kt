/*
 * Holds a min and max BigDecimal pair, used as the cashOutToIBAN limit.
 */
package app.kyc2

import java.math.BigDecimal

data class CashoutLimit2(
    @JvmField val min: BigDecimal,
    @JvmField val max: BigDecimal
)
