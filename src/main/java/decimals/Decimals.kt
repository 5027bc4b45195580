package decimals

import java.math.BigDecimal
import java.math.MathContext

/** Whether the value is zero at any scale (0.00 counts). */
fun BigDecimal.isZero(): Boolean = signum() == 0

/** base raised to a whole-number exponent (a negative one divides). */
fun pow(base: BigDecimal, exponent: BigDecimal): BigDecimal = base.pow(exponent.intValueExact(), MathContext.DECIMAL64)
