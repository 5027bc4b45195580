package mathutils

import java.math.BigDecimal

/** The number [unscaled] × 10^-[scale], e.g. (0, 2) is 0.00. */
fun scaledBigDecimal(unscaled: Long, scale: Int): BigDecimal = BigDecimal.valueOf(unscaled, scale)
