/*
 * Adapts the balance repository to the WalletsRepository contract. fetchBalances forwards to
 * loadBalances. getWalletBalances turns that stream into a coroutine Flow and maps each Either to
 * an Outcome: a Left's error is wrapped in NetworkError as a failure, and a Right's balances
 * become a success.
 */
package app.wallet.balance

import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import com.galnobex.wallets.domain.model.WalletBalances
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import outcome.Outcome
import result.ApiResult
import result.NetworkError
import wallets.WalletsRepository

class WalletBalanceSource(
    val repository: WalletBalanceRepository
) : WalletsRepository {

    /** Each balances answer, its error wrapped as a failed request. */
    override fun getWalletBalances(forceRefresh: Boolean): Flow<Outcome<ApiResult<AccountErrorSource>, WalletBalances>> =
        fetchBalances(forceRefresh).asFlow().map { result ->
            when (result) {
                is Either.Left -> Outcome.Failed(NetworkError(result.value))
                is Either.Right -> Outcome.Succeeded(result.value)
            }
        }

    /**
     * The defaults are no forced refresh and cache allowed; getWalletBalances relies on the cache
     * default.
     */
    fun fetchBalances(forceRefresh: Boolean = false, withCache: Boolean = true)
            : dj0.g_2<Either<ApiError<AccountErrorSource>, WalletBalances>> =
        repository.loadBalances(forceRefresh, withCache)
}
