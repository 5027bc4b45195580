/*
 * Contract for loading or observing wallet balances, where each result is either an account API
 * error or the balances; it is also Clearable.
 */
package app.wallet.balance

import app.common2.Clearable
import app.either2.Either
import com.galnobex.wallets.domain.model.WalletBalances
import errors.AccountErrorSource
import errors.ApiError

interface WalletBalanceRepository : Clearable {

    /**
     * forceRefresh and withCache arrive unchanged from WalletBalanceSource.fetchBalances.
     */
    fun loadBalances(forceRefresh: Boolean, withCache: Boolean): oj0.m_2<Either<ApiError<AccountErrorSource>, WalletBalances>>

    fun observeBalances(forceRefresh: Boolean): dj0.g_2<Either<ApiError<AccountErrorSource>, WalletBalances>>
}
