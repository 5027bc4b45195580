package arithmetic

import com.galnobex.domain.money.Money
import java.math.BigDecimal

/** This amount times [factor], in the same currency. */
fun Money.multiply(factor: BigDecimal): Money = Money.from(value.multiply(factor), currency)
