/*
 * The kinds of change reported for one transaction in a single update.
 */
package app.transactions.history

enum class TransactionChange {
    HIDDEN_CHANGED,
    CANCELED
}
