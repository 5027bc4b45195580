package app.p2p

import com.galnobex.domain.money.Money
import java.math.BigDecimal

/**
 * Property reference to [Money.value].
 */
internal val MoneyValueProperty: (Money) -> BigDecimal = { money -> money.value }
