/*
 * Wraps a successful single-transaction result in a one-element list so list-based processors can
 * handle it, and passes an error result through unchanged.
 */
package app.transactions.history

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import errors.AccountErrorSource
import result.ApiResult

internal class TransactionListMapper2 :
        (Either<ApiResult<AccountErrorSource>, Transaction>)
        -> Either<ApiResult<AccountErrorSource>, List<Transaction>> {

    /**
     * The Left branch returns the same instance it received.
     */
    override fun invoke(
            result: Either<ApiResult<AccountErrorSource>, Transaction>
    ): Either<ApiResult<AccountErrorSource>, List<Transaction>> = when (result) {
        is Either.Left -> result
        is Either.Right -> Either.Right(listOf(result.value))
    }

}
