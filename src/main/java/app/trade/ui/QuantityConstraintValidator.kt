/*
 * Checks an entered amount against per-operation limits and returns the first violated
 * TradeConstraint, or null when it passes. Both methods test the minimum, then the maximum, then
 * the balance flag. Fiat limits are money values compared by their value and shown formatted;
 * crypto limits are compared directly and shown with toString.
 */
package app.trade.ui

import com.galnobex.crypto_currencies.domain.model.CryptoConstraints
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import money2.formatDefault
import java.math.BigDecimal

object QuantityConstraintValidator {

    fun validateFiatQuantity(
        value: BigDecimal,
        constraints: Map<CryptoOperation, CryptoConstraints>,
        operation: CryptoOperation,
        checkBalance: Boolean
    ): TradeConstraint? {
        val minFiatQuantity = constraints[operation]?.minFiatQuantity
        val maxFiatQuantity = constraints[operation]?.maxFiatQuantity
        // With limits 10 and 500, an amount of 5 gives BellowMinConstraint, 600 gives
        // AboveMaxConstraint, and 100 gives null unless checkBalance is set; with no entry for the
        // operation, only the balance flag counts.
        return when {
            minFiatQuantity != null && minFiatQuantity.value > value ->
                TradeConstraint.BellowMinConstraint(minFiatQuantity.formatDefault())
            maxFiatQuantity != null && maxFiatQuantity.value < value ->
                TradeConstraint.AboveMaxConstraint(maxFiatQuantity.formatDefault())
            checkBalance -> TradeConstraint.InsufficientBalanceConstraint(value.toString())
            else -> null
        }
    }

    fun validateCryptoQuantity(
        value: BigDecimal,
        constraints: Map<CryptoOperation, CryptoConstraints>,
        operation: CryptoOperation,
        checkBalance: Boolean
    ): TradeConstraint? {
        val minCryptocurrencyQuantity = constraints[operation]?.minCryptocurrencyQuantity
        val maxCryptocurrencyQuantity = constraints[operation]?.maxCryptocurrencyQuantity
        return when {
            // The comparison operators use compareTo, which ignores scale, so 1.50 equals a limit
            // of 1.5 and passes.
            minCryptocurrencyQuantity != null && minCryptocurrencyQuantity > value ->
                TradeConstraint.BellowMinConstraint(minCryptocurrencyQuantity.toString())
            maxCryptocurrencyQuantity != null && maxCryptocurrencyQuantity < value ->
                TradeConstraint.AboveMaxConstraint(maxCryptocurrencyQuantity.toString())
            checkBalance -> TradeConstraint.InsufficientBalanceConstraint(value.toString())
            else -> null
        }
    }
}
