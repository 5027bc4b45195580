package display

import currency.MoneyFormatter
import java.text.DecimalFormat

/** The format of amounts shown to the user. */
fun defaultMoneyFormat(): DecimalFormat = MoneyFormatter.amountFormat
