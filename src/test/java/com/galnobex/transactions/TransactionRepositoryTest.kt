package com.galnobex.transactions

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.either2.Either
import app.transactions.history.TransactionsRepository
import com.galnobex.GalnoBex
import com.galnobex.start.StandInApp
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transfers.TransfersStandIn
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import result.GenericError
import java.math.BigDecimal
import java.time.LocalDate
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The rules of the app's history repository (the app graph's, signed in on the server stand-in) that the
 * history and details screens rest on: a transaction found by key locally or on the server, and the errors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class TransactionRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(app.server)

    /** The app's repository for [account]; its Room database refuses the main thread, so the calls run off it. */
    private fun repository(account: TransfersStandIn.Account): TransactionsRepository {
        BasePreferences(app).putUserToken(account.token)
        return (GalnoBex.getInstance().component as AppComponent).transactionsRepositoryProvider.get()
    }

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    private fun send(account: TransfersStandIn.Account, amount: String, phone: String): String =
        JsonParser.parseString(account.call("POST", "pas/send-money", """{"amount":{"value":$amount,"currency":"EUR"},"brandId":"PHYRE",
            "description":"lunch","recipientPhone":"$phone","encryptedMobilePIN":"1234"}""")).asJsonObject.get("transactionKey").asString

    @Test
    fun aTransactionIsFoundByKeyLocallyOrOnTheServer() {
        val me = standIn.activated()
        me.topUp(40)
        val key = send(me, "12.50", "+359887777003")
        val repository = repository(me)

        // Not stored yet: found in today's page on the server.
        val remote = offMain { (repository.fetchTransaction(key, null).blockingGet() as Either.Right).value }
        assertEquals(key, remote.key)
        assertEquals(0, BigDecimal("12.50").compareTo(remote.amount.value))

        // Stored with today's page: found without the server.
        offMain { repository.fetchTransactions(true, LocalDate.now(), 1).blockingFirst() }
        app.server.stop()
        val local = offMain { (repository.fetchTransaction(key, null).blockingGet() as Either.Right<Transaction>).value }
        assertEquals(remote.key, local.key)
    }

    @Test
    fun aKeyNowhereFindsNothingAndFailuresAreErrors() {
        val repository = repository(standIn.activated())
        // A key that is nowhere ends the lookup without a transaction; hiding it fails.
        assertEquals(null, offMain { repository.fetchTransaction("no-such-key", null).blockingGet() })
        assertTrue(offMain { runCatching { repository.hideTransaction("no-such-key").blockingGet() }.isFailure })
        // A page the server does not answer comes back as a failure.
        app.server.stop()
        val page = offMain { repository.fetchTransactions(true, LocalDate.now(), 1).blockingFirst() }
        assertTrue((page as Either.Left).value is GenericError)
    }
}
