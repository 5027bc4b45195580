package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallets.domain.model.WalletBalances
import app.functional2.ThrowingBiFunction
import result.ApiResult

/**
 * Exposes TransactionsBalancesCombiner as a ThrowingBiFunction and returns its result unchanged.
 */
internal class BiFunctionAdapter   (val function: TransactionsBalancesCombiner) :
    ThrowingBiFunction<Either<List<*>, ApiResult>, Either<WalletBalances, ApiResult>, Either<Boolean, ApiResult>> {
    override fun apply(
        t: Either<List<*>, ApiResult>,
        u: Either<WalletBalances, ApiResult>
    ): Either<Boolean, ApiResult> {
        return function.invoke(t, u)
    }
}
