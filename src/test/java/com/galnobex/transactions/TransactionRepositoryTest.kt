package com.galnobex.transactions

import android.app.Application
import api.p2p.PeerToPeerApi
import app.either2.Either
import app.notify.NotificationDispatcher
import app.transaction.DBTransaction
import app.transaction.TransactionDatabase
import app.transaction.TransactionEntity
import app.transaction.TransactionInvoiceEntity
import app.transactions.history.TransactionChange
import app.transactions.history.TransactionUpdate2
import app.transactions.pipeline.TransactionRepositoryImpl
import app.transactions.remote.TransactionApi
import com.galnobex.cards.right
import com.galnobex.domain.money.Money
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyRequestBody
import com.galnobex.transactions.domain.model.P2PSendTransaction
import com.galnobex.transactions.domain.model.TopUpTransaction
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.TransactionType
import com.galnobex.transfers.TransfersStandIn
import logging.AppLogger
import money.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.provider.PaymentProvider
import result.GenericError
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * X1-X3 through TransactionRepositoryImpl against the server stand-in: a day's history read from the
 * server and stored, one transaction found by key, and hiding. The Application is android's own (no app
 * graph); the Room database is stood in for by rows kept in memory.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionRepositoryTest {
    private val standIn = TransfersStandIn()

    @After
    fun stop() {
        runCatching { standIn.stop() }
    }

    /** Stored rows in memory, answering the queries the repository makes. */
    private class MemoryTransactions : TransactionDatabase() {
        val rows = mutableListOf<DBTransaction>()
        override fun saveTransaction(transaction: TransactionEntity) {
            rows.removeAll { it.transaction.id == transaction.id }
            rows += DBTransaction(transaction, null)
        }
        override fun saveInvoices(invoices: List<TransactionInvoiceEntity>) = Unit
        override fun getTransactionsBetween(from: LocalDateTime, to: LocalDateTime) =
            pj0.k_2 { rows.filter { !it.transaction.timestamp.isBefore(from) && !it.transaction.timestamp.isAfter(to) } }
        override fun deleteTransactions() = rows.clear()
        override fun deleteInvoices() = Unit
        override fun observeTransactions(accountId: String) = nj0.f_2 { Unit }
        // The DAO's one-row lookup: no row ends the Maybe empty.
        @Suppress("UNCHECKED_CAST")
        override fun getTransactionsForAccount(accountId: String) =
            pj0.k_2 { rows.firstOrNull { it.transaction.key == accountId } } as pj0.k_2<DBTransaction>
        override fun getRecentTransactions(since: LocalDateTime, limit: Int) =
            pj0.k_2 { rows.filter { !it.transaction.timestamp.isAfter(since) }.sortedByDescending { it.transaction.timestamp }.take(limit) }
    }

    private val database = MemoryTransactions()

    private fun repository(account: TransfersStandIn.Account) =
        TransactionRepositoryImpl(account.create(TransactionApi::class.java), database, NotificationDispatcher(), AppLogger)

    private fun send(account: TransfersStandIn.Account, amount: String, phone: String) =
        account.create(PeerToPeerApi::class.java)
            .sendMoney(SendMoneyRequestBody(Money(BigDecimal(amount), Currency.EUR), PaymentProvider.PHYRE, "lunch", phone, "1234"))
            .blockingGet().right()

    private fun today(repository: TransactionRepositoryImpl): List<Transaction> =
        (repository.fetchTransactions(true, LocalDate.now(), 1).blockingFirst() as Either.Right).value

    @Test
    fun todaysHistoryIsReadFromTheServerAsDomainTransactionsAndStored() {
        val me = standIn.activated()
        val friend = standIn.activated()
        me.topUp(100)
        send(me, "15", friend.phone)

        val list = today(repository(me))
        assertEquals(listOf(TransactionType.P2P_TRANSFER, TransactionType.TOP_UP), list.map { it.type })
        val sent = list[0] as P2PSendTransaction
        assertEquals(0, BigDecimal("15").compareTo(sent.amount.value))
        assertTrue(list[1] is TopUpTransaction)
        assertEquals(list.map { it.key }.toSet(), database.rows.map { it.transaction.key }.toSet())
    }

    @Test
    fun aTransactionIsFoundByKeyLocallyOrOnTheServer() {
        val me = standIn.activated()
        me.topUp(40)
        val sent = send(me, "12.50", "+359887777003")
        val repository = repository(me)

        // Not stored yet: found in today's page on the server.
        val remote = (repository.fetchTransaction(sent.transactionKey, null).blockingGet() as Either.Right).value
        assertEquals(sent.transactionKey, remote.key)
        assertEquals(0, BigDecimal("12.50").compareTo(remote.amount.value))

        // Stored: found without the server.
        today(repository)
        val local = (repository.fetchTransaction(sent.transactionKey, null).blockingGet() as Either.Right).value
        assertEquals(remote.key, local.key)
        // A key that is nowhere ends the lookup without a transaction.
        assertEquals(null, repository.fetchTransaction("no-such-key", null).blockingGet())
    }

    @Test
    fun hidingAnnouncesTheChangeAndTheServerDropsIt() {
        val me = standIn.activated()
        me.topUp(30)
        val repository = repository(me)
        val key = today(repository).single().key
        val updates = io.reactivex.rxjava3.core.Flowable.fromPublisher(repository.transactionUpdates()).test()

        val hidden = (repository.hideTransaction(key).blockingGet() as Either.Right<*>).value as Transaction
        assertEquals(key, hidden.key)

        val update = (updates.values().single() as Either.Right).value as TransactionUpdate2.SingleTransactionUpdate
        assertEquals(key, update.transaction.key)
        assertEquals(TransactionChange.HIDDEN_CHANGED, update.change)
        assertTrue(today(repository).isEmpty())
    }

    @Test
    fun aFailedHideIsAnError() {
        val me = standIn.activated()
        val error = runCatching { repository(me).hideTransaction("no-such-key").blockingGet() }.exceptionOrNull()
        assertTrue(error != null)
    }

    @Test
    fun aFailedPageComesBackAsAFailure() {
        val me = standIn.activated()
        standIn.stop()
        val page = repository(me).fetchTransactions(true, LocalDate.now(), 1).blockingFirst()
        assertTrue((page as Either.Left).value is GenericError)
    }
}
