/*
 * Maps a transaction result to its details. A failure passes through unchanged, and a successful
 * transaction is expanded into TransactionDetails by the injected mapper's buildDetails.
 */
package app.transactiondetails

import app.either2.Either
import errors.Failure
import com.galnobex.transactions.domain.model.Transaction

class TransactionDetailMapper(
    private val mapper: TransactionDetailsMapper
) : (Either<Failure<*>, Transaction>) -> Either<Failure<*>, TransactionDetails> {
    override fun invoke(either: Either<Failure<*>, Transaction>): Either<Failure<*>, TransactionDetails> =
        when (either) {
            is Either.Left -> either
            is Either.Right -> Either.Right(mapper.buildDetails(either.value))
        }
}
