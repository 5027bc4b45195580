/*
 * Exposes the TransactionsRepository it is given as the public repository property.
 */
package app.transactions.history

import transactions.TransactionsFormatter

class TransactionHistorySource(transactionsRepository: TransactionsRepository) : TransactionsFormatter {
	val repository = transactionsRepository
}
