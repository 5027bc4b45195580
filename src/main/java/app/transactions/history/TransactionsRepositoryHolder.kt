package app.transactions.history

/**
 * Exposes the repository as a public property and keeps no other state.
 */
class TransactionsRepositoryHolder(
    val transactionsRepository: TransactionsRepository
)
