package tradecrypto

import app.either2.Either
import com.galnobex.wallets.domain.model.WalletBalances
import errors.AccountErrorSource
import errors.ApiError

/**
 * The buy screen's balances step: each balances answer is handed on whole, as BuyBalanceUpdater
 * reads it (the wallet's balances on success, the error as it came).
 */
object WalletBalanceMapper : (Either<ApiError<AccountErrorSource>, WalletBalances>) -> Either<ApiError<AccountErrorSource>, WalletBalances> {
    override fun invoke(it: Either<ApiError<AccountErrorSource>, WalletBalances>) = it
}
