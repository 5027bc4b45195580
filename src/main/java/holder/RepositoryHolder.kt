package holder

import app.transactions.TransactionRepository
import domain.PeerToPeerRepository

class RepositoryHolder(
    inner: TransactionRepository,
) {
    /**
     * Only the PeerToPeerRepository view of the repository is kept.
     */
    val inner: PeerToPeerRepository = inner
}
