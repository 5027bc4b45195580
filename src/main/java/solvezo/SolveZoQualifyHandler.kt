/*
 * Chooses how to enrich the captured transactions from a qualify result. A Left is passed on. A
 * qualified result triggers a keyed bit-state fetch, and pending timestamp outcomes trigger an
 * unkeyed fetch. Otherwise the list is returned unchanged.
 */
package solvezo

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import io.reactivex.Single

internal class SolveZoQualifyHandler(
    private val useCase: SolveZoTransactionEnricher,
    private val transactions: List<Transaction>
) : (Either<Unit, SolveZoTransactionsQualifyResult>) -> Single<Either<Unit, List<Transaction>>> {
    override fun invoke(transactionsResult: Either<Unit, SolveZoTransactionsQualifyResult>): Single<Either<Unit, List<Transaction>>> =
        when (transactionsResult) {
            is Either.Left -> Single.just(transactionsResult)
            is Either.Right -> transactionsResult.right.let { qualifyResult ->
                when {
                    // Keys come from each pair whose outcome is Right or Left TIMESTAMP. For
                    // example, outcomes Right, Left TIMESTAMP and some other Left give two keys,
                    // and duplicate keys collapse in the set.
                    qualifyResult.hasQualifiedTransactions -> useCase.creditsSource.repository.fetchBitTransactionStates(
                        qualifyResult.transactions.asSequence().filter(TimestampPredicate).map(TransactionKeyExtractor).toSet(),
                        false,
                        true
                    ).map(SolveZoTransactionsMapper(useCase, transactions))
                    // Reached only when nothing qualified. The key set only tests for any Left
                    // TIMESTAMP outcome; the fetch itself gets null keys and false for both flags.
                    qualifyResult.transactions.asSequence().mapNotNull(TimestampTransactionFilter).map(TransactionKeySelector).toSet().isNotEmpty() -> useCase.creditsSource.repository.fetchBitTransactionStates(
                        null,
                        false,
                        false
                    ).map(SolveZoTransactionsRefresher(useCase, transactions))
                    else -> Single.just(Either.Right(transactions))
                }
            }
        }
}
