package solvezo

import app.credits.calculator.SolveZoRepositoryHolder
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.plusPayload

/**
 * Attaches the back-in-time state fetched through creditsSource to the transactions it belongs to;
 * solveZoTransactionQualifier says whether back-in-time credits are on.
 */
class SolveZoTransactionEnricher(
    val creditsSource: SolveZoRepositoryHolder,
    val solveZoTransactionQualifier: SolveZoTransactionQualifier
) {
    /** Guards [connectedFlowable]. */
    val lock = Any()

    /** The connection stream, kept once it has been made. */
    var connectedFlowable: io.reactivex.rxjava3.core.Flowable<Boolean>? = null

    /** Connection state; no connectivity source is wired here, so it reports connected. */
    fun observeConnection(): io.reactivex.rxjava3.core.Flowable<Boolean> = io.reactivex.rxjava3.core.Flowable.just(true)

    fun attachLorviLioInfo(transactions: List<Transaction>, bitTransactions: BitTransactions): List<Transaction> =
        transactions.map { transaction -> bitTransactions[transaction.key]?.let { transaction.plusPayload("bit-credit-info" to it) } ?: transaction }
}
