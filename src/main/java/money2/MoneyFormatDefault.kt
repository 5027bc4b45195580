package money2

import com.galnobex.domain.money.Money

/** The receiver form of formatDefault, as most callers write it. */
@JvmName("formatDefaultOf")
fun Money.formatDefault(): String = formatDefault(this)

/** The nullable form (analytics events): a missing amount stays null. */
@JvmName("formatDefaultOrNull")
fun Money?.formatDefault(): String? = this?.let { formatDefault(it) }
