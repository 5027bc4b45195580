/*
 * Keeps only the first wallet balance and passes errors through, with the same typed error on both
 * sides. BalanceFlowProvider applies it to each balances emission. It throws when the balances are
 * empty.
 */
package app.wallet.balance

import app.either2.Either
import com.galnobex.wallets.domain.model.WalletBalances
import errors.AccountErrorSource
import errors.ApiError

class WalletBalanceMapper : (Either<ApiError<AccountErrorSource>, WalletBalances>) -> Either<ApiError<AccountErrorSource>, com.galnobex.domain.money.Money> {


    override fun invoke(it: Either<ApiError<AccountErrorSource>, WalletBalances>): Either<ApiError<AccountErrorSource>, com.galnobex.domain.money.Money> {
        return when (it) {
            is Either.Left -> it
            is Either.Right -> Either.Right(it.value.balances.first())
        }
    }

}
