package app.p2p

import java.math.BigDecimal

/**
 * Predicate: returns true if a [BigDecimal] balance is at least [threshold].
 */
internal class BalanceAtLeastPredicate(private val threshold: BigDecimal) : (BigDecimal) -> Boolean {
    /**
     * Uses compareTo, so scale is ignored and a balance of 5.00 passes a threshold of 5.
     */
    override fun invoke(balance: BigDecimal): Boolean = balance >= threshold
}
