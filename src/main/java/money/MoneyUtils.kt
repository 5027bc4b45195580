package money

import com.galnobex.domain.money.Money
import money2.plus
import money2.signum

/** Money arithmetic of package money2 as plain calls. */
object MoneyUtils {
    /** -1, 0 or 1 by the amount's sign. */
    @JvmStatic
    fun signum(money: Money): Int = money.signum()

    /** The sum; both amounts must share a currency. */
    @JvmStatic
    fun add(first: Money, second: Money): Money = first + second
}
