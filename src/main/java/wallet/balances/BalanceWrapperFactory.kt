/*
 * Wraps WalletBalances as the success side of an Either, so stored balances match the Either type
 * of network results in loadBalances.
 */
package wallet.balances

import com.galnobex.wallets.domain.model.WalletBalances
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

object BalanceWrapperFactory : (WalletBalances) -> Either<ApiError<AccountErrorSource>, WalletBalances> {
    override fun invoke(
        balances: WalletBalances
    ): Either<ApiError<AccountErrorSource>, WalletBalances> = Either.Right(balances)
}
