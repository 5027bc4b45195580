package moneyformat

import java.math.BigDecimal
import java.text.DecimalFormat

/** This amount written with the given format. */
fun BigDecimal.formatDecimal(format: DecimalFormat): String = format.format(this)
