package solvezo

import app.credits.calculator.SolveZoRepositoryHolder
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.plusPayload

/** Attaches the back-in-time state fetched through creditsSource to the transactions it belongs to. */
class SolveZoTransactionEnricher(val creditsSource: SolveZoRepositoryHolder) {
    fun attachLorviLioInfo(transactions: List<Transaction>, bitTransactions: BitTransactions): List<Transaction> =
        transactions.map { transaction -> bitTransactions[transaction.key]?.let { transaction.plusPayload("bit-credit-info" to it) } ?: transaction }
}
