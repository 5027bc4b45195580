package formatting

import com.galnobex.domain.money.Money
import currency.MoneyFormatter
import java.text.DecimalFormat

/** This amount formatted with the given pattern, with its currency sign. */
fun Money.formatForDisplay(decimalFormat: DecimalFormat): String = MoneyFormatter.formatAmount(this, decimalFormat)
