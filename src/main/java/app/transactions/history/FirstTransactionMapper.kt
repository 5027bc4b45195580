/*
 * Turns a successful list result into its first transaction and passes an error result through
 * unchanged, so a one-element list built for processing becomes one transaction again.
 */
package app.transactions.history

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import errors.AccountErrorSource
import result.ApiResult

internal class FirstTransactionMapper :
        (Either<ApiResult<AccountErrorSource>, List<Transaction>>)
        -> Either<ApiResult<AccountErrorSource>, Transaction> {

    /**
     * first() throws NoSuchElementException when the Right list is empty.
     */
    override fun invoke(
            result: Either<ApiResult<AccountErrorSource>, List<Transaction>>
    ): Either<ApiResult<AccountErrorSource>, Transaction> = when (result) {
        is Either.Left -> result
        is Either.Right -> Either.Right(result.value.first())
    }

}
