package app.transactions

import dj0.t_2
import app.either2.Either

/**
 * A Left is passed on as the whole Either; only a Right cancels anything.
 */
internal class TransactionLoadMapper(
    private val repository: TransactionRepository,
    private val transactionId: String
) : (Either<Any, Unit>) -> t_2<*> {

    // A success marks the transaction as canceled locally and emits its stored date
    override fun invoke(either: Either<Any, Unit>): t_2<*> = when (either) {
        is Either.Left -> t_2.e(either)
        is Either.Right -> {
            val body = sj0.a_2(CancelTransactionSingle(repository, transactionId))
            // When bk0.a_2.b is null, body is used unchanged instead of going through body.j.
            val scheduled = bk0.a_2.b?.let { body.j(it) } ?: body
            sj0.l_2(scheduled, SuccessResultWrapper)
        }
    }
}
