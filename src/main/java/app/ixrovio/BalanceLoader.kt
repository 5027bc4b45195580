package app.ixrovio

import app.resource.Resource
import com.galnobex.wallets.domain.model.WalletBalances
import io.reactivex.rxjava3.core.Flowable

/**
 * Reloads the wallet balances after a top-up, as resources.
 */
class BalanceLoader(val repository: Repository) {
    fun interface Repository {
        fun loadBalance(): Flowable<Resource<WalletBalances>>
    }
}

fun interface TopUpFinishedCallback {
    fun onTopUpFinished()
}
