package money

import com.galnobex.domain.money.Money

/** This amount in the default display format, e.g. "12.50 EUR". */
fun Money.formatDefault(): String = money2.formatDefault(this)
