/*
 * Maps a pair to (transaction, TIMESTAMP) when its outcome is Left TIMESTAMP and to null
 * otherwise, so mapNotNull keeps only those pairs. Unlike TimestampPredicate, it drops a Right.
 */
package solvezo

import app.either2.Outcome
import com.galnobex.transactions.domain.model.Transaction

internal object TimestampTransactionFilter : (Pair<Transaction, Outcome<AuthorizePaymentData, Unit>>) -> Pair<Transaction, AuthorizePaymentData>? {
    override fun invoke(transactionPair: Pair<Transaction, Outcome<AuthorizePaymentData, Unit>>): Pair<Transaction, AuthorizePaymentData>? =
        when (val authorizePaymentData = transactionPair.second) {
            is Outcome.Left -> Pair(transactionPair.first, authorizePaymentData.left)
            is Outcome.Right -> null
        }
            .takeIf { it?.second === AuthorizePaymentData.TIMESTAMP }
}
