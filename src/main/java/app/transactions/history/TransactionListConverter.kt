/*
 * Turns a loaded result into display records: a Left failure is returned unchanged, while a Right
 * list is mapped item by item through the interactor's toSimpleTransaction, keeping order and
 * size.
 */
package app.transactions.history

import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult
import com.galnobex.transactions.domain.model.SimpleTransaction
import com.galnobex.transactions.domain.model.Transaction

class TransactionListConverter(private val interactor: TransactionHistoryInteractor) :
	(Either<ApiResult<AccountErrorSource>, List<Transaction>>) -> Either<ApiResult<AccountErrorSource>, List<SimpleTransaction>> {
	override fun invoke(value: Either<ApiResult<AccountErrorSource>, List<Transaction>>): Either<ApiResult<AccountErrorSource>, List<SimpleTransaction>> =
		when (value) {
			is Either.Left -> value
			is Either.Right -> Either.Right(value.value.map(interactor::toSimpleTransaction))
		}

}
