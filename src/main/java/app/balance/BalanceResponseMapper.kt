package app.balance

import com.galnobex.wallets.domain.model.WalletBalances

/**
 * The currency codes of the reloaded balances.
 */
object BalanceResponseMapper : (WalletBalances) -> List<String> {
    override fun invoke(balances: WalletBalances): List<String> = balances.balances.map { it.currency.name }
}
