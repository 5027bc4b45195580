/*
 * Records a balances success as a side effect: the first balance becomes selectedCurrency in the
 * repository's preferences. An error result or an empty list leaves the preferences untouched.
 */
package wallet.balances

import com.galnobex.wallets.domain.model.WalletBalances
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class BalanceUpdateHandler(
    private val repository: WalletBalancesRepository
) : (Either<ApiError<AccountErrorSource>, WalletBalances>) -> Unit {
    override fun invoke(it: Either<ApiError<AccountErrorSource>, WalletBalances>) {
        when (it) {
            is Either.Right -> {
                // Only the first entry counts; for [EUR 10, USD 5], the EUR amount is stored.
                val localCurrency = it.value.balances.firstOrNull()

                localCurrency?.let { money -> repository.sharedPrefs.selectedCurrency = money }

                Either.Right(Unit)
            }
            is Either.Left -> Unit
        }
    }
}
