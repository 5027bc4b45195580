/*
 * Takes the first three transactions that are not hidden, keeping list order. It groups them by
 * calendar date and returns the dates newest first together with the grouping map. Errors pass
 * through.
 */
package app.pellelio.observers

import com.galnobex.transactions.domain.model.SimpleTransaction
import app.either2.Either
import result.AppError
import java.time.LocalDate

/**
 * Groups the first three visible transactions by their date.
 */
class GroupTransactionsByDate :
    (Either<AppError, List<SimpleTransaction>>) -> Either<AppError, Pair<List<LocalDate>, Map<LocalDate, List<SimpleTransaction>>>> {

    override fun invoke(
        result: Either<AppError, List<SimpleTransaction>>
    ): Either<AppError, Pair<List<LocalDate>, Map<LocalDate, List<SimpleTransaction>>>> =
        when (result) {
            is Either.Left  -> result
            is Either.Right -> {
                // take(3) runs after the filter, so hidden entries use up no slots. Example:
                // [hidden, A Mon, B Tue, C Tue, D] gives {Mon: [A], Tue: [B, C]}.
                val byDate = result.value
                    .asSequence()
                    .filter(NotHiddenTransactionFilter)
                    .take(3)
                    .groupBy { it.timestamp.toLocalDate() }
                    .toMap()
                // Sorting and then reversing puts the dates newest first, e.g. [Tue, Mon]. The
                // list holds exactly the map's keys.
                Either.Right(Pair(byDate.keys.sorted().reversed(), byDate))
            }
        }
}
