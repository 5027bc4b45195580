package transactionlist

/** A row of the dashboard's transaction list: a date header or a transaction. */
typealias TransactionItem = app.transactions.history2.TransactionListItem
