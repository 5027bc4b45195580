package wallet.balances

import com.galnobex.wallets.domain.model.WalletBalances
import app.either2.Either
import errors.ErrorBody
import app.network.errors.ErrorMapper

/**
 * Wraps stored balances as a success so they share the service result type.
 */
object BalanceWrapperFactory : (WalletBalances) -> Either<ErrorMapper<ErrorBody>, WalletBalances> {
    override fun invoke(
        balances: WalletBalances
    ): Either<ErrorMapper<ErrorBody>, WalletBalances> = Either.Right(balances)
}
