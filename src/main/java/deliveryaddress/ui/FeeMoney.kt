package deliveryaddress.ui

import com.galnobex.domain.money.Money
import currency.Currency2
import java.math.BigDecimal

/** A whole-unit fee amount as money in the wallet's home currency. */
internal val Int.zarMoney: Money get() = Money.of(BigDecimal.valueOf(toLong()), Currency2.BGN)
