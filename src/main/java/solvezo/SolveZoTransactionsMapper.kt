/*
 * Serves the keyed fetch branch of SolveZoQualifyHandler. A Right attaches the fetched bit states,
 * through attachLorviLioInfo, to the full list captured at construction. A Left stays a failure.
 */
package solvezo

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction

internal class SolveZoTransactionsMapper(
    private val useCase: SolveZoTransactionEnricher,
    private val transactions: List<Transaction>
) : (Either<Unit, BitTransactions>) -> Either<Unit, List<Transaction>> {
    override fun invoke(transactionsResult: Either<Unit, BitTransactions>): Either<Unit, List<Transaction>> =
        when (transactionsResult) {
            is Either.Left -> transactionsResult
            is Either.Right -> Either.Right(
                useCase.attachLorviLioInfo(
                    transactions,
                    transactionsResult.right
                )
            )
        }
}
