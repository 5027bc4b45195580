package holder

import app.transactions.TransactionRepository

class RepositoryWrapper(
    inner: TransactionRepository,
) {
    /**
     * Typed as TransactionSource, so callers reach only that supertype's members.
     */
    val inner: TransactionSource = inner
}
