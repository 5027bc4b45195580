/*
 * Turns the result of a bit-state fetch into a refresh outcome: a Left passes through unchanged,
 * and any Right becomes BitStateRefreshed, whatever it carries.
 */
package solvezo

import app.either2.Either
import com.galnobex.credits.back_in_time.domain.model.BitTransactionStateRefreshResult

internal class BitStateRefreshedMapper : (Either<Unit, BitTransactions>) -> Either<Unit, BitTransactionStateRefreshResult> {
    override fun invoke(refreshResult: Either<Unit, BitTransactions>): Either<Unit, BitTransactionStateRefreshResult> =
        when (refreshResult) {
            is Either.Left -> refreshResult
            is Either.Right -> Either.Right(BitTransactionStateRefreshResult.BitStateRefreshed)
        }
}
