package wallet.balances

import java.math.BigDecimal

/** One stored wallet balance: its position in the list, amount, currency code and local flag. */
data class BalanceWrapper(
    val index: Int,
    val value: BigDecimal,
    val currencyCode: String,
    val isLocal: Boolean,
)
