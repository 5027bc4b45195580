/*
 * Returns Right(true) only when both results succeeded and both are non-empty; it never returns a
 * Left.
 */
package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallets.domain.model.WalletBalances
import result.ApiResult

class TransactionsBalancesCombiner :
    Function2<Either<ApiResult<*>, List<*>>, Either<ApiResult<*>, WalletBalances>, Either<ApiResult<*>, Boolean>> {
    override fun invoke(
        transactionsEither: Either<ApiResult<*>, List<*>>,
        balancesEither: Either<ApiResult<*>, WalletBalances>
    ): Either<ApiResult<*>, Boolean> {

        val hasTransactions: Boolean = transactionsEither is Either.Right
                && !transactionsEither.value.isEmpty()

        val hasBalances: Boolean = balancesEither is Either.Right
                && !balancesEither.value.balances.isEmpty()

        // Example: two transactions with empty balances give Right(false), and a Left on either
        // side also gives Right(false).
        val b: Boolean = hasTransactions && hasBalances

        return Either.Right(b)
    }
}
