package app.transactions.history

class TransactionHistorySource(transactionsRepository: TransactionsRepository) {
	val repository = transactionsRepository
}
