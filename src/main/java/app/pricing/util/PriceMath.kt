package app.pricing.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Example: grossUpPrice(97, 3.0) = 97 × 100/97 = 100. Fees go through toString, so 0.1 stays
 * exact; quotients keep 20 places.
 */
object PriceMath {
    @JvmField
    val HUNDRED = BigDecimal(100)

    // Price that still yields marketPrice after feePercent is taken off.
    @JvmStatic
    fun grossUpPrice(marketPrice: BigDecimal, feePercent: Double): BigDecimal =
        marketPrice.multiply(HUNDRED.divide(HUNDRED - BigDecimal(feePercent.toString()), 20, RoundingMode.UP))

    // Price that reaches marketPrice once feePercent is added on top.
    @JvmStatic
    fun deductFeePrice(marketPrice: BigDecimal, feePercent: Double): BigDecimal =
        marketPrice.multiply(HUNDRED.divide(HUNDRED + BigDecimal(feePercent.toString()), 20, RoundingMode.DOWN))
}
