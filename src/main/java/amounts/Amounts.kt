package amounts

import com.galnobex.domain.money.Money
import currency.Currency2
import java.math.BigDecimal

/** This amount in the default display format. */
fun formatDefault(money: Money): String = money2.formatDefault(money)

/** This value as money in the given currency. */
fun BigDecimal.of(currency: Currency2): Money = Money.from(this, currency)
