/*
 * Adapts a TransactionProcessor to the function type the Flowable-based processor chain takes,
 * handing each call to process and returning its Single as is.
 */
package app.transactions.history

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import errors.AccountErrorSource
import io.reactivex.Single
import result.ApiResult

internal class ProcessorReference(
        private val processor: TransactionProcessor
) : (List<Transaction>) -> Single<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {

    override fun invoke(transactions: List<Transaction>) = processor.process(transactions)

}
