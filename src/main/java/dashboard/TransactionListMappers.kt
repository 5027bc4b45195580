/*
 * Runs the dashboard's transaction outcomes through shared Either-based steps: each mapper turns
 * the outcome into an Either, applies the step, and turns the result back into an outcome.
 * TransactionResultMapper's output type is TransactionItemsMapper's input type.
 */
package dashboard

import apierrors.WalletError
import app.pellelio.observers.BuildTransactionListItems
import app.pellelio.observers.GroupTransactionsByDate
import com.galnobex.transactions.domain.model.SimpleTransaction
import failure.Failure
import outcome.Outcome
import outcome.toEither
import outcome.toOutcome
import transactionlist.TransactionItem
import java.time.LocalDate

/**
 * The list of dates, paired with a map from each date to its transactions.
 */
typealias TransactionsByDate = Pair<List<LocalDate>, Map<LocalDate, List<SimpleTransaction>>>

/** The first three visible transactions grouped by date. */
class TransactionResultMapper :
    (Outcome<Failure<WalletError>, List<SimpleTransaction>>) -> Outcome<Failure<WalletError>, TransactionsByDate> {
    // The cast is unchecked because generic types are erased. It cannot fail at runtime, so a
    // wrong element type would only show up where the value is read.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Outcome<Failure<WalletError>, List<SimpleTransaction>>) =
        GroupTransactionsByDate().invoke(result.toEither()).toOutcome() as Outcome<Failure<WalletError>, TransactionsByDate>
}

/** A date header followed by that date's transactions. */
class TransactionItemsMapper :
    (Outcome<Failure<WalletError>, TransactionsByDate>) -> Outcome<Failure<WalletError>, List<TransactionItem>> {
    /**
     * Same round trip as above, through BuildTransactionListItems.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Outcome<Failure<WalletError>, TransactionsByDate>) =
        BuildTransactionListItems().invoke(result.toEither()).toOutcome() as Outcome<Failure<WalletError>, List<TransactionItem>>
}
