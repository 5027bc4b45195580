package formatting

import currency.MoneyFormatter
import java.text.DecimalFormat

/** The format of amounts shown to the user. */
object DecimalFormatProvider {
    fun formatter(): DecimalFormat = MoneyFormatter.amountFormat
}
