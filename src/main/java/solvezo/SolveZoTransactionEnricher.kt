package solvezo

import app.credits.calculator.SolveZoRepositoryHolder
import app.either2.Either
import app.transactions.history.TransactionProcessor
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.plusPayload

/**
 * Attaches the back-in-time state fetched through creditsSource to the transactions it belongs to;
 * solveZoTransactionQualifier says whether back-in-time credits are on. As a step of the
 * transaction history's processor chain it gives each transaction its "bit-credit-info".
 */
class SolveZoTransactionEnricher(
    val creditsSource: SolveZoRepositoryHolder,
    val solveZoTransactionQualifier: SolveZoTransactionQualifier
) : TransactionProcessor {
    /** Guards [connectedFlowable]. */
    val lock = Any()

    /** The connection stream, kept once it has been made. */
    var connectedFlowable: io.reactivex.rxjava3.core.Flowable<Boolean>? = null

    /** Connection state; no connectivity source is wired here, so it reports connected. */
    fun observeConnection(): io.reactivex.rxjava3.core.Flowable<Boolean> = io.reactivex.rxjava3.core.Flowable.just(true)

    fun attachLorviLioInfo(transactions: List<Transaction>, bitTransactions: BitTransactions): List<Transaction> =
        transactions.map { transaction -> bitTransactions[transaction.key]?.let { transaction.plusPayload("bit-credit-info" to it) } ?: transaction }

    /** A failed state fetch leaves the transactions as they are (the state is an addition to them). */
    override fun process(transactions: List<Transaction>): io.reactivex.Single<Either<result.ApiResult<errors.AccountErrorSource>, List<Transaction>>> =
        io.reactivex.Single.fromPublisher(observeConnection().take(1))
            .flatMap(BitTransactionsRefreshOnConnect(this, transactions))
            .map { Either.Right(if (it is Either.Right) it.value else transactions) }
}
