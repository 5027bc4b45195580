/*
 * Wraps a BalanceFlowProvider and exposes it as a read-only property.
 */
package app.wallet.balance

class BalanceFlowHolder(
    val flowProvider: BalanceFlowProvider
)
