package mapping

import com.galnobex.domain.money.Money
import currency.Currency
import java.math.BigDecimal

/** An amount and its currency as money. */
object MoneyMapper {
    @JvmStatic
    fun toMoney(amount: BigDecimal, currency: Currency): Money = Money.of(amount, currency)
}
