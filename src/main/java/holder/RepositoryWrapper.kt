package holder

import app.transactions.TransactionRepository
import domain.PeerToPeerRepository

class RepositoryWrapper(
    inner: TransactionRepository,
) {
    /**
     * Typed as PeerToPeerRepository, so callers reach only that supertype's members.
     */
    val inner: PeerToPeerRepository = inner
}
