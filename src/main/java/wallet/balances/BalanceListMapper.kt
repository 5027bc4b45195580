/*
 * Rebuilds WalletBalances from stored BalanceWrapper rows, making each Money from the row's value,
 * currency code and local flag in row order; an empty list gives empty balances.
 */
package wallet.balances

import com.galnobex.domain.money.Money
import com.galnobex.wallets.domain.model.WalletBalances
import currency.Currency
import wallet.balances.BalanceWrapper

class BalanceListMapper(
    private val repository: WalletBalancesRepository
) : (List<BalanceWrapper>) -> WalletBalances {
    override fun invoke(it: List<BalanceWrapper>) = WalletBalances(
        it.map { Money(it.value, Currency.valueOf(it.currencyCode), it.isLocal) }
    )
}
