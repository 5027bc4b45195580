package numbers

import java.math.BigDecimal

/** This whole number as a BigDecimal of the given scale, e.g. 100 at scale 2 is 100.00. */
fun Int.toBigDecimal(scale: Int): BigDecimal = BigDecimal(this).setScale(scale)
