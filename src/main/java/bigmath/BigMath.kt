package bigmath

import java.math.BigDecimal
import java.math.MathContext

/** exp and natural log of BigDecimals, rounded to the given context (used for fractional powers). */
object BigMath {
    fun exp(x: BigDecimal, mathContext: MathContext): BigDecimal = BigDecimal(Math.exp(x.toDouble()), mathContext)

    fun log(x: BigDecimal, mathContext: MathContext): BigDecimal = BigDecimal(Math.log(x.toDouble()), mathContext)
}
