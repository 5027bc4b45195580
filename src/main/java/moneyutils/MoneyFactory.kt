package moneyutils

import com.galnobex.domain.money.Money
import currency.Currency2
import java.math.BigDecimal

/** Money from an entered amount and the chosen currency. */
object MoneyFactory {
    @JvmStatic
    fun of(amount: BigDecimal, currency: Currency2): Money = Money.create(amount, currency)
}
