package moneymath

import arithmetic.multiply
import com.galnobex.domain.money.Money
import java.math.BigDecimal

/** This quantity times a unit price, in the price's currency. */
operator fun BigDecimal.times(price: Money): Money = price.multiply(this)
