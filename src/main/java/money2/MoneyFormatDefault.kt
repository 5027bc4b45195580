package money2

import com.galnobex.domain.money.Money

/** The receiver form of formatDefault, as most callers write it. */
@JvmName("formatDefaultOf")
fun Money.formatDefault(): String = formatDefault(this)
