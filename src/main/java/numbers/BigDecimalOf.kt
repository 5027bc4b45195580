package numbers

import java.math.BigDecimal

/** The decimal unscaled × 10^-scale, e.g. (0, 2) gives 0.00. */
fun bigDecimalOf(unscaled: Long, scale: Int): BigDecimal = BigDecimal.valueOf(unscaled, scale)
