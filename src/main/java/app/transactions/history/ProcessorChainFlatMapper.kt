/*
 * Runs a list of transaction processors in sequence over a successful result and returns a Maybe.
 * The first processor runs on the list, and if others remain, its output is flatMapped into a new
 * mapper that holds only the rest, so each processor gets the previous one's output. A Left at any
 * stage is re-emitted unchanged, and no later processor runs.
 */
package app.transactions.history

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import errors.AccountErrorSource
import io.reactivex.Maybe
import io.reactivex.Single
import result.ApiResult

class ProcessorChainFlatMapper(
        private val processors: List<(List<Transaction>) -> Single<Either<ApiResult<AccountErrorSource>, List<Transaction>>>>,
        private val interactor: TransactionHistoryInteractor2
) : (Either<ApiResult<AccountErrorSource>, List<Transaction>>) -> Maybe<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {

    override fun invoke(
            result: Either<ApiResult<AccountErrorSource>, List<Transaction>>
    ): Maybe<Either<ApiResult<AccountErrorSource>, List<Transaction>>> = when (result) {
        is Either.Left -> Maybe.just(result)
        is Either.Right -> {
            val transactions = result.value
            val processor = processors.firstOrNull()
            when {
                // With no processors, the input list comes back unchanged.
                processor == null -> Maybe.just(Either.Right(transactions))
                else -> processor(transactions).toMaybe().run {
                    // To process whole chain we pass all but the first processor
                    // to the next mapper
                    val remainingProcessors = processors.drop(1)
                    if (remainingProcessors.isEmpty()) this else this.flatMap(
                            ProcessorChainFlatMapper(remainingProcessors, interactor)
                    )
                }
            }
        }
    }
}
