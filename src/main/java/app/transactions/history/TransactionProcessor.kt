/*
 * One step that transforms a transaction list asynchronously and yields either an error or the new
 * list.
 */
package app.transactions.history

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import errors.AccountErrorSource
import io.reactivex.Single
import result.ApiResult

interface TransactionProcessor {

    fun process(transactions: List<Transaction>): Single<Either<ApiResult<AccountErrorSource>, List<Transaction>>>

}
