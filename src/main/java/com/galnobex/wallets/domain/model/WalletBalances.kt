/*
 * Carries a wallet's balances as a single list of Money amounts.
 */
package com.galnobex.wallets.domain.model

import com.galnobex.domain.money.Money

data class WalletBalances(
    val balances: List<Money>
)
