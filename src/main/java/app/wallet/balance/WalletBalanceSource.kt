package app.wallet.balance

import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import com.galnobex.wallets.domain.model.WalletBalances

class WalletBalanceSource(
    private val walletBalanceRepository: WalletBalanceRepository
) {

    /**
     * By default no forced refresh and the cache is used. The call goes straight to the
     * repository.
     */
    fun fetchBalances(forceRefresh: Boolean = false, withCache: Boolean = true)
            : dj0.g_2<Either<ApiError<AccountErrorSource>, WalletBalances>> =
        walletBalanceRepository.loadBalances(forceRefresh, withCache)
}
