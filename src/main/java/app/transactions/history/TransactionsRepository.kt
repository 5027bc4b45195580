/*
 * Source of transactions: paged and by-date lists as Flowables, one transaction by key as a Maybe,
 * an update stream, hiding by key and refresh, and it can be cleared.
 */
package app.transactions.history

import ak0.c_2
import app.common2.Clearable
import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import errors.AccountErrorSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import result.ApiResult
import java.time.LocalDate
import java.time.LocalDateTime

interface TransactionsRepository : Clearable {

    fun fetchTransactions(
            forceRefresh: Boolean,
            date: LocalDate?,
            page: Int
    ): Flowable<Either<ApiResult<AccountErrorSource>, List<Transaction>>>

    fun fetchTransactionsByDate(
            forceRefresh: Boolean,
            date: LocalDate
    ): Flowable<Either<ApiResult<AccountErrorSource>, List<Transaction>>>

    /**
     * date may be null, and because the result is a Maybe, it may complete with no transaction.
     */
    fun fetchTransaction(
            transactionKey: String,
            date: LocalDateTime?
    ): Maybe<Either<ApiResult<AccountErrorSource>, Transaction>>

    fun transactionUpdates(): c_2<Either<ApiResult<AccountErrorSource>, TransactionUpdate2>>

    /**
     * The hide result is typed Single<*>, so this interface gives callers no value type to read.
     */
    fun hideTransaction(transactionKey: String): Single<*>

    fun refresh()
}
