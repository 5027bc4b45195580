/*
 * Chains the processors by recursion: the head processor's Single becomes a Flowable, and each of
 * its emissions is flatMapped into a new mapper over the tail, so every processor receives the
 * list returned by the one before it. A Left produced mid-chain lands in the Left branch of the
 * next mapper and skips all remaining processors.
 */
package app.transactions.history

import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult
import app.reactive2.RxFunctions
import com.galnobex.transactions.domain.model.Transaction
import io.reactivex.Flowable

/**
 * Runs a successful transaction list through the processors one after another;
 * a failed result is passed on unchanged.
 */
class ProcessorChainMapper(
	private val processors: List<ChainFunction>,
	private val loader: TransactionHistoryLoader,
) : (Either<ApiResult<AccountErrorSource>, List<Transaction>>) -> Flowable<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {
	override fun invoke(
		value: Either<ApiResult<AccountErrorSource>, List<Transaction>>,
	): Flowable<Either<ApiResult<AccountErrorSource>, List<Transaction>>> = when (value) {
		is Either.Left -> Flowable.just<Either<ApiResult<AccountErrorSource>, List<Transaction>>>(value)
		is Either.Right -> {
			val transactions = value.value
			val first = processors.firstOrNull()
			// An empty processor list emits the input list once, re-wrapped in Right.
			if (first === null) Flowable.just<Either<ApiResult<AccountErrorSource>, List<Transaction>>>(Either.Right(transactions))
			else {
				val flowable = first(transactions).toFlowable()
				val nextProcessors = processors.drop(1)
				if (nextProcessors.isEmpty()) flowable
				else flowable.flatMap(RxFunctions.FunctionAdapter(ProcessorChainMapper(nextProcessors, loader)))
			}
		}
	}
}
