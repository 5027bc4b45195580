package solvezo

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction

/**
 * Serves the null-key fetch branch of SolveZoQualifyHandler; like SolveZoTransactionsMapper,
 * Right attaches state to the captured list.
 */
internal class SolveZoTransactionsRefresher(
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
