/*
 * Reduces a successful wallet balances result to its first Money entry. Errors are passed on as
 * they are.
 */
package app.pellelio.observers

import com.galnobex.domain.money.Money
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import com.galnobex.wallets.domain.model.WalletBalances
import app.either2.Either
import result.AppError

/**
 * Maps loaded wallet balances to the first balance of the list.
 */
class FirstBalanceMapper(
    viewModel: PelleLioViewModel
) : (Either<AppError, WalletBalances>) -> Either<AppError, Money> {

    private val viewModel: BasePelleLioViewModel = viewModel

    override fun invoke(result: Either<AppError, WalletBalances>): Either<AppError, Money> =
        when (result) {
            is Either.Left  -> result
            is Either.Right -> Either.Right(result.value.balances[0])
        }
}
