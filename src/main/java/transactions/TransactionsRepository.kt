package transactions

import apierrors.WalletError
import com.galnobex.transactions.domain.model.SimpleTransaction
import failure.Failure
import outcome.Outcome
import outcome.toEither
import app.either2.Either
import result.AppError
import java.time.LocalDate

/** The dashboard's transactions: the latest [count] up to [date], reloaded from the server when [reload]. */
interface TransactionsRepository {
    fun getTransactions(reload: Boolean, date: LocalDate, count: Int): dj0.g_2<Outcome<Failure<WalletError>, List<SimpleTransaction>>>

    /** The same transactions, each result as an Either (Left the failure). */
    fun history(reload: Boolean, date: LocalDate, count: Int): dj0.g_2<Either<AppError, List<SimpleTransaction>>> =
        dj0.g_2.u(getTransactions(reload, date, count).map { it.toEither() })
}

/** The use cases the dashboard holds for the transaction list, under the names it takes them by. */
interface TransactionsInteractor

interface TransactionsFormatter
