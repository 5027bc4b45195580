/*
 * Runs a list of transaction processors in sequence on each successful result a Flowable emits.
 * The first processor runs on the list, and if others remain, its output is flatMapped into a new
 * mapper that holds only the rest, so each processor receives the previous one's output. A Left at
 * any stage is emitted unchanged and stops the chain for that emission.
 */
package app.transactions.history

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import errors.AccountErrorSource
import io.reactivex.Flowable
import io.reactivex.Single
import result.ApiResult

class ProcessorChainMapper2(
        private val processors: List<(List<Transaction>) -> Single<Either<ApiResult<AccountErrorSource>, List<Transaction>>>>,
        private val interactor: TransactionHistoryInteractor2
) : (Either<ApiResult<AccountErrorSource>, List<Transaction>>) -> Flowable<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {

    override fun invoke(
            result: Either<ApiResult<AccountErrorSource>, List<Transaction>>
    ): Flowable<Either<ApiResult<AccountErrorSource>, List<Transaction>>> = when (result) {
        is Either.Left -> Flowable.just(result)
        is Either.Right -> {
            val transactions = result.value
            val processor = processors.firstOrNull()
            when (processor) {
                // With no processors, the input list is emitted unchanged; the explicit type
                // argument makes Flowable.just emit the Either type rather than Right.
                null -> Flowable.just<Either<ApiResult<AccountErrorSource>, List<Transaction>>>(Either.Right(transactions))
                else -> processor(transactions).toFlowable().run {
                    // To process whole chain we pass all but the first processor
                    // to the next mapper
                    val remainingProcessors = processors.drop(1)
                    when {
                        remainingProcessors.isNotEmpty() -> this.flatMap(
                                ProcessorChainMapper2(remainingProcessors, interactor)
                        )
                        else -> this
                    }
                }
            }
        }
    }

}
