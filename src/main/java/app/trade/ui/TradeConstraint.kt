/*
 * Results of a trade amount check, where the min, max and balance cases carry a display string.
 */
package app.trade.ui

sealed interface TradeConstraint {
    object NoErrorConstraint : TradeConstraint
    object EmptyConstraint : TradeConstraint
    data class BellowMinConstraint(val min: String) : TradeConstraint
    data class AboveMaxConstraint(val max: String) : TradeConstraint
    data class InsufficientBalanceConstraint(val value: String) : TradeConstraint
}
