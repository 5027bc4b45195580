/*
 * Joins the held list with the argument list, keeping the held list first; duplicates are kept.
 */
package app.transaction

class MergeTransactionsFunction(
    val transactions: List<DBTransaction>
) : (List<DBTransaction>) -> List<DBTransaction> {
    override fun invoke(remainingTransactions: List<DBTransaction>): List<DBTransaction> {
        return transactions + remainingTransactions
    }
}
