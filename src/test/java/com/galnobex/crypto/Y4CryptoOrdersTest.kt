package com.galnobex.crypto

import android.app.Application
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.domain.model.CryptoOrderStatus
import com.galnobex.domain.money.Money
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import currency.Currency2

/** Y4: an asset → its orders, newest first, a page at a time, with price and status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Y4CryptoOrdersTest {
    private val standIn = CryptoStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun ordersComePagedNewestFirst() {
        standIn.topUp(500)
        val eur = Currency2.EUR
        runBlocking {
            standIn.repository.postBuyCrypto("ETH", "1234", Money(BigDecimal("300"), eur)).right()
            standIn.repository.postBuyCrypto("ETH", "1234", Money(BigDecimal("30"), eur)).right()
            standIn.repository.postSellCrypto("ETH", "1234", "0.05").right()
            standIn.repository.postBuyCrypto("BTC", "1234", Money(BigDecimal("60"), eur)).right()
        }
        val first = runBlocking { standIn.repository.getOrders("ETH", 1, 2) }.right()
        assertEquals(3, first.paging.totalItems)
        assertEquals(2, first.paging.totalPages)
        assertEquals(listOf(CryptoOperation.SELL, CryptoOperation.BUY), first.orders.map { it.type })
        assertEquals(0, BigDecimal("0.05").compareTo(first.orders[0].quantity))
        assertEquals(CryptoOrderStatus.COMPLETED, first.orders[0].status)

        val second = runBlocking { standIn.repository.getOrders("ETH", 2, 2) }.right()
        assertEquals(1, second.orders.size)
        assertEquals(0, BigDecimal("300").compareTo(second.orders[0].price.value))
        assertEquals(0, BigDecimal("0.099").compareTo(second.orders[0].quantity))
    }
}
