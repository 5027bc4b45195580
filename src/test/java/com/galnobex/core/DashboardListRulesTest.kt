/*
 * Checks three dashboard rules. Transactions are mapped into the latest-activity rows with date
 * headers, a failed load passes through the mappers unchanged, and the send flag comes from
 * combining three boolean LiveData sources. The tx helper builds transactions that differ only in
 * key, time and hidden flag, and rows runs a list through the same two mappers in order.
 */
package com.galnobex.core

import android.app.Application
import androidx.lifecycle.n0_2
import app.pellelio.observers.AllTrueBooleanCombinerB
import app.pellelio.observers.NegateBooleanMapperC
import app.transactions.history2.TransactionListItem
import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.SimpleTransaction
import com.galnobex.transactions.domain.model.TransactionOperationType
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transactions.domain.model.TransactionType
import dashboard.TransactionItemsMapper
import dashboard.TransactionResultMapper
import livedata.combineLatest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import outcome.Outcome
import result.GenericError
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import currency.Currency2
import java.util.HashMap

/** The home dashboard's latest-activity list and its send button rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardListRulesTest {
    /**
     * key fills several fields; every amount is 1 EUR, and the type is the first TransactionType
     * value.
     */
    private fun tx(key: String, at: String, hidden: Boolean = false) = SimpleTransaction(
        key, key, null, TransactionOperationType.DEBIT, TransactionStatus.PROCESSED, TransactionType.values()[0],
        key, "", LocalDateTime.parse(at), Money(BigDecimal.ONE, Currency2.EUR), null, hidden, HashMap()
    )

    /**
     * Wraps the list as a success, then applies the result mapper followed by the items mapper.
     */
    private fun rows(list: List<SimpleTransaction>) =
        TransactionItemsMapper().invoke(TransactionResultMapper().invoke(Outcome.Succeeded(list)))

    @Test
    fun latestThreeVisibleTransactionsComeUnderTheirDateHeaders() {
        // Five transactions, newest first, one of them hidden. The expected rows drop hidden h,
        // keep only the first three visible ones (a, b, c) and so drop d, and put a Section before
        // the first row of each date: 16 December over a and b, 15 December over c.
        val result = rows(listOf(
            tx("a", "2026-12-16T10:00"), tx("h", "2026-12-16T09:00", hidden = true),
            tx("b", "2026-12-16T08:00"), tx("c", "2026-12-15T20:00"), tx("d", "2026-12-14T20:00"),
        )) as Outcome.Succeeded
        val shown = result.value.map {
            when (it) {
                is TransactionListItem.Section -> it.date.toString()
                is TransactionListItem.TransactionItem -> it.transaction.data.key
            }
        }
        assertEquals(listOf("2026-12-16", "a", "b", "2026-12-15", "c"), shown)
        // The first row is the header for the newest date.
        assertEquals(LocalDate.parse("2026-12-16"), (result.value[0] as TransactionListItem.Section).date)
    }

    @Test
    fun aFailedLoadPassesThroughUnchanged() {
        val failure = GenericError(IllegalStateException("offline"))
        val result = TransactionItemsMapper().invoke(TransactionResultMapper().invoke(Outcome.Failed(failure)))
        // The Failed outcome must come out equal to the one that went in.
        assertEquals(Outcome.Failed(failure), result)
    }

    @Test
    fun sendIsEnabledOnlyWithItsFlagAndAnUnmaskedBalance() {
        val enabled = n0_2<Boolean>(false)
        val maskSensitive = n0_2<Boolean>(true)
        val masked = n0_2<Boolean>(true)
        val send = combineLatest(enabled, arrayOf(maskSensitive, androidx.lifecycle.g1_2.b(masked, NegateBooleanMapperC)), AllTrueBooleanCombinerB)
        // Keeps send observed so its value follows its sources during the asserts.
        send.observeForever { }
        // Traced from the asserts: send is true only with enabled true, maskSensitive true and
        // masked false; enabled false, masked true, or maskSensitive false each give false.
        assertEquals(false, send.value)
        enabled.value = true
        assertEquals(false, send.value)
        masked.value = false
        assertEquals(true, send.value)
        maskSensitive.value = false
        assertEquals(false, send.value)
    }
}
