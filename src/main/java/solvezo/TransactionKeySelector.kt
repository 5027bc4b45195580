/*
 * Takes the key from a transaction that TimestampTransactionFilter has already paired with its
 * TIMESTAMP data.
 */
package solvezo

import com.galnobex.transactions.domain.model.Transaction

internal object TransactionKeySelector : (Pair<Transaction, AuthorizePaymentData>) -> String {
    override fun invoke(transactionPair: Pair<Transaction, AuthorizePaymentData>): String =
        transactionPair.first.key
}
