package holder

import app.transactions.TransactionRepository

class RepositoryHolder(
    inner: TransactionRepository,
) {
    /**
     * Only the TransactionSource view of the repository is kept.
     */
    val inner: TransactionSource = inner
}
