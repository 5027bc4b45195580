/*
 * Declares BigDecimal operations: a division returning two BigDecimals and an Int, rounding down
 * and up, scaled division, and negation.
 */
package credits.calc

import java.math.BigDecimal

interface CreditsCalculator {
    fun divideWithRemainder(
        dividend: BigDecimal,
        divisor: BigDecimal
    ): Triple<BigDecimal, BigDecimal, Int>
    fun roundDown(amount: BigDecimal): BigDecimal
    fun roundUp(finalAmount: BigDecimal): BigDecimal
    fun divideScaled(first: BigDecimal, second: BigDecimal, defaultScale: Int): BigDecimal
    fun negate(value: BigDecimal): BigDecimal
}
