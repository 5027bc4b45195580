/*
 * Maps a balances result to its first balance and passes errors through unchanged. first() throws
 * when balances is empty.
 */
package app.wallet.balance

import app.either2.Either
import com.galnobex.wallets.domain.model.WalletBalances
import errors.AccountErrorSource
import errors.ApiError

class BalanceMapper : (Either<ApiError<AccountErrorSource>, WalletBalances>) -> Either<*, *> {
    override fun invoke(it: Either<ApiError<AccountErrorSource>, WalletBalances>): Either<*, *> {
       return when (it) {
            is Either.Left -> it
            is Either.Right -> Either.Right(it.value.balances.first())
        }
    }
}
