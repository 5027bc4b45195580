/*
 * Exposes a TransactionsBalancesCombiner as a ThrowingBiFunction, so callers expecting that
 * interface get the combiner's result unchanged.
 */
package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallets.domain.model.WalletBalances
import app.functional2.ThrowingBiFunction
import result.ApiResult

internal class BiFunctionAdapter   (val function: TransactionsBalancesCombiner) :
    ThrowingBiFunction<Either<ApiResult<*>, List<*>>, Either<ApiResult<*>, WalletBalances>, Either<ApiResult<*>, Boolean>> {
    override fun apply(
        t: Either<ApiResult<*>, List<*>>,
        u: Either<ApiResult<*>, WalletBalances>
    ): Either<ApiResult<*>, Boolean> {
        // Transactions go first and balances second, matching the combiner's parameter order.
        return function.invoke(t, u)
    }
}
