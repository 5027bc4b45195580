/*
 * Maps a transaction list to a dj0.k_2 result. If the list is empty, it is wrapped as is.
 * Otherwise the DAO is queried for the span from midnight of the first element's day to its
 * timestamp. The query result is passed to pj0.s_2 together with a MergeTransactionsFunction that
 * holds the input list.
 */
package app.transaction

import java.time.LocalTime

// Appends the transactions from the start of the first transaction's day up to that transaction.
class DayTransactionsFunction(
    val database: TransactionDao
) : (List<DBTransaction>) -> dj0.k_2<List<DBTransaction>> {

    override fun invoke(
        transactions: List<DBTransaction>
    ): dj0.k_2<List<DBTransaction>> {
        val firstTransaction = transactions.firstOrNull()
        // An empty list has no reference timestamp, so it is wrapped through dj0.k_2.d with no DAO
        // query.
        return if (firstTransaction == null) {
            dj0.k_2.d(transactions)
        } else {
            val referenceDate = firstTransaction.transaction.timestamp
            // Example: a first timestamp of 14:30 gives a query range from 00:00 that same day up
            // to 14:30.
            val dateMidnight = referenceDate.toLocalDate().atTime(LocalTime.MIN)
            val dayTransactions = database.getTransactionsBetween(dateMidnight, referenceDate)
            pj0.s_2(dayTransactions, MergeTransactionsFunction(transactions))
        }
    }
}
