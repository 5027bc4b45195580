package wallets

import apierrors.WalletError
import com.galnobex.wallets.domain.model.WalletBalances
import failure.Failure
import kotlinx.coroutines.flow.Flow
import outcome.Outcome

/** The wallet balances, fetched again from the server when [forceRefresh]. */
interface WalletsRepository {
    fun getWalletBalances(forceRefresh: Boolean): Flow<Outcome<Failure<WalletError>, WalletBalances>>
}

/** The balance use case the dashboard holds, under the name it takes it by. */
interface WalletsInteractor
