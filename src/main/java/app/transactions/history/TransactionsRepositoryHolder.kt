package app.transactions.history

/**
 * Exposes the repository as a public property and hides transactions through it; keeps no other state.
 */
class TransactionsRepositoryHolder(
    val transactionsRepository: TransactionsRepository
) {
    /** The hide use case's call, handed to the repository; the screen reads its hidden transaction through the shortened Single. */
    @Suppress("UNCHECKED_CAST")
    fun hideTransaction(transactionKey: String) = dj0.Interop.single(
        io.reactivex.rxjava3.core.Single.fromPublisher(transactionsRepository.hideTransaction(transactionKey).toFlowable())
    ) as dj0.t_2<app.either2.Either<errors.ApiError<errors.AccountErrorSource>, com.galnobex.transactions.domain.model.Transaction>>
}
