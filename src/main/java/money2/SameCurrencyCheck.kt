/*
 * A no-argument predicate reporting whether two Money values share one currency.
 */
package money2

import com.galnobex.domain.money.Money

internal class SameCurrencyCheck(val first: Money, val second: Money) : () -> Boolean {

    override operator fun invoke(): Boolean {
        return first.currency == second.currency
    }
}
