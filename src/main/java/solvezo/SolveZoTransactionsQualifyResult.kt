/*
 * Pairs each transaction with its authorization outcome, plus the flag that SolveZoQualifyHandler
 * checks first.
 */
package solvezo

import app.either2.Outcome
import com.galnobex.transactions.domain.model.Transaction

data class SolveZoTransactionsQualifyResult(
    val hasQualifiedTransactions: Boolean,
    val transactions: List<Pair<Transaction, Outcome<AuthorizePaymentData, Unit>>>
)
