/*
 * Flattens transactions that are grouped by date into one display list. Each date gets a Section
 * header, followed by that date's transactions. Headers follow the order of the date list, not the
 * map's order. A Left error is returned as it is.
 */
package app.pellelio.observers

import com.galnobex.transactions.domain.model.SimpleTransaction
import app.either2.Either
import result.AppError
import sections.SectionItem
import app.transactions.history2.TransactionListItem
import java.time.LocalDate

/**
 * Builds the list items: a section header for each date followed by that date's transactions.
 */
class BuildTransactionListItems :
    (Either<AppError, Pair<List<LocalDate>, Map<LocalDate, List<SimpleTransaction>>>>) -> Either<AppError, List<TransactionListItem>> {

    override fun invoke(
        e: Either<AppError, Pair<List<LocalDate>, Map<LocalDate, List<SimpleTransaction>>>>
    ): Either<AppError, List<TransactionListItem>> =
        when (e) {
            is Either.Left  -> e
            is Either.Right -> {
                // Every date in the list must be a key in the map; GroupTransactionsByDate builds
                // its pair that way.
                val (dates, byDates) = e.value
                Either.Right(dates.flatMap { date ->
                    val header = listOf<TransactionListItem>(TransactionListItem.Section(date))
                    // The !! throws if a listed date has no map entry. Each transaction is wrapped
                    // with both SectionItem flags false.
                    val items = byDates[date]!!.map {
                        TransactionListItem.TransactionItem(SectionItem(it, false, false))
                    }
                    // Example: dates [Tue, Mon] holding two and one transactions give [Section
                    // Tue, t, t, Section Mon, t].
                    header + items
                })
            }
        }
}
