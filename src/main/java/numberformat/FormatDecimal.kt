package numberformat

import java.math.BigDecimal
import java.text.DecimalFormat
import moneyformat.formatDecimal as formatWith

/** This amount written with the given format, as moneyformat.formatDecimal writes it. */
fun BigDecimal.formatDecimal(format: DecimalFormat): String = formatWith(format)
