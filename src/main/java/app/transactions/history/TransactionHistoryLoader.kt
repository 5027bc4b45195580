/*
 * Fetches transactions and passes each emitted result through ProcessorChainMapper, which runs the
 * injected processors in sequence, each through its process method. The processors arrive as a
 * Guava ImmutableSet, whose insertion order becomes the order they run in.
 */
package app.transactions.history

import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult
import app.reactive2.RxFunctions
import com.google.common.collect.ImmutableSet as z_2
import com.galnobex.transactions.domain.model.Transaction
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.LocalDate
import transactions.TransactionsInteractor

typealias ChainFunction = (List<Transaction>) -> Single<Either<ApiResult<AccountErrorSource>, List<Transaction>>>

class TransactionHistoryLoader(
	private val repository: TransactionsRepository,
	processors: z_2<TransactionProcessor>,
) : TransactionsInteractor {
	private val processors: Set<TransactionProcessor> = processors

	fun loadHistory(fromAPI: Boolean): Flowable<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {
		val today = LocalDate.now()
		// Passes fromAPI through unchanged and always uses the current local date, taken fresh on
		// each call.
		return repository.fetchTransactionsByDate(fromAPI, today)
			.flatMap(RxFunctions.FunctionAdapter(ProcessorChainMapper(processors.map { it::process }, this)))
	}
}
