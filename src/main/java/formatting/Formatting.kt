package formatting

import com.galnobex.domain.money.Money
import currency.MoneyFormatter
import money2.plus
import java.text.DecimalFormat

/** This amount formatted with the given pattern, with its currency sign. */
fun Money.formatForDisplay(decimalFormat: DecimalFormat): String = MoneyFormatter.formatAmount(this, decimalFormat)

/** The amount with its currency as shown to the user. */
fun formatAmount(money: Money): String = MoneyFormatter.formatMoney(money)

/** The sum of two amounts in the first one's currency. */
fun addAmounts(first: Money, second: Money): Money = first + second
