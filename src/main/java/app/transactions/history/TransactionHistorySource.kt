package app.transactions.history

class TransactionHistorySource(transactionsRepository: TransactionsRepository) {
	private val repository = transactionsRepository
}
