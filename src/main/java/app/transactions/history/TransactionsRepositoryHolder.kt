package app.transactions.history

/**
 * Exposes the repository as a public property and hides transactions through it; keeps no other state.
 */
class TransactionsRepositoryHolder(
    val transactionsRepository: TransactionsRepository
) {
    /** The hide use case's call, handed to the repository. */
    fun hideTransaction(transactionKey: String) = transactionsRepository.hideTransaction(transactionKey)
}
