/*
 * Checks TransactionHistoryLoader. The page from the repository's by-date fetch passes through
 * each processor in the set's order, and a processor returning Left ends the chain with that Left.
 * A Left page reaches the caller without any processor running. Each processor records its name in
 * calls, so order and skips can be asserted.
 */
package com.galnobex.cards

import android.app.Application
import app.either2.Either
import app.transactions.history.TransactionHistoryLoader
import app.transactions.history.TransactionProcessor
import app.transactions.history.TransactionsRepository
import com.galnobex.transactions.domain.model.Transaction
import com.google.common.collect.ImmutableSet
import errors.AccountErrorSource
import io.reactivex.Flowable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiResult
import result.GenericError
import java.time.LocalDate

/** The history loader runs the repository's page through the processors in order; a failure skips them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryChainTest {
    /**
     * A fresh list for each test, since JUnit builds a new instance per test method.
     */
    private val calls = mutableListOf<String>()

    /**
     * It records its name first. With no result given, it passes its input through as Right.
     */
    private fun processor(name: String, result: Either<ApiResult<AccountErrorSource>, List<Transaction>>? = null) =
        object : TransactionProcessor {
            override fun process(transactions: List<Transaction>): Single<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {
                calls += name
                return Single.just(result ?: Either.Right(transactions))
            }
        }

    private fun repository(page: Either<ApiResult<AccountErrorSource>, List<Transaction>>) = object : TransactionsRepository {
        override fun fetchTransactionsByDate(forceRefresh: Boolean, date: LocalDate) = Flowable.just(page)
        override fun fetchTransactions(forceRefresh: Boolean, date: LocalDate?, page: Int) = TODO()
        override fun fetchTransaction(transactionKey: String, date: java.time.LocalDateTime?) = TODO()
        override fun transactionUpdates() = TODO()
        override fun hideTransaction(transactionKey: String) = TODO()
        override fun refresh() = TODO()
        override fun clear() = TODO()
    }

    @Test
    fun processorsRunInOrderOnASuccessfulPage() {
        // ImmutableSet keeps insertion order, which is what makes "a" then "b" the expected order.
        val loader = TransactionHistoryLoader(repository(Either.Right(emptyList())), ImmutableSet.of(processor("a"), processor("b")))
        val result = loader.loadHistory(fromAPI = true).blockingFirst()
        assertEquals(Either.Right(emptyList<Transaction>()), result)
        assertEquals(listOf("a", "b"), calls)
    }

    @Test
    fun aFailingProcessorStopsTheChainAndItsFailureReachesTheCaller() {
        val failure = GenericError(IllegalStateException("offline"))
        val loader = TransactionHistoryLoader(repository(Either.Right(emptyList())), ImmutableSet.of(processor("a", Either.Left(failure)), processor("b")))
        assertEquals(Either.Left(failure), loader.loadHistory(fromAPI = true).blockingFirst())
        // Only "a" ran: "b" is skipped once "a" returns Left.
        assertEquals(listOf("a"), calls)
    }

    @Test
    fun aFailedPageSkipsEveryProcessor() {
        val failure = GenericError(IllegalStateException("offline"))
        val loader = TransactionHistoryLoader(repository(Either.Left(failure)), ImmutableSet.of(processor("a")))
        assertEquals(Either.Left(failure), loader.loadHistory(fromAPI = false).blockingFirst())
        assertEquals(emptyList<String>(), calls)
    }
}
