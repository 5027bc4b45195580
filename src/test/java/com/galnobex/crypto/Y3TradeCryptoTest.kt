package com.galnobex.crypto

import android.app.Application
import com.galnobex.crypto_currencies.domain.model.TradeCryptoErrorType
import com.galnobex.domain.money.Money
import app.either2.Either
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import currency.Currency2

/** Y3: a fiat amount (buy) or a crypto quantity (sell) plus the PIN → an executed order that debits or credits the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Y3TradeCryptoTest {
    private val standIn = CryptoStandIn()
    private val eur = Currency2.EUR

    @After
    fun stop() = standIn.stop()

    @Test
    fun buyThenSellMovesMoneyAndHoldings() {
        standIn.topUp(500)
        val before = standIn.balance()
        runBlocking { standIn.repository.postBuyCrypto("BTC", "1234", Money(BigDecimal("300"), eur)) }.right()
        assertEquals(0, before.subtract(BigDecimal("300")).compareTo(standIn.balance()))
        standIn.repository.clear().blockingAwait()
        // 300 EUR less the 1 % fee at 60000 EUR a coin
        assertEquals(0, BigDecimal("0.00495").compareTo(standIn.assets().assets.first { it.symbol == "BTC" }.quantity))

        runBlocking { standIn.repository.postSellCrypto("BTC", "1234", "0.002") }.right()
        assertEquals(0, before.subtract(BigDecimal("300")).add(BigDecimal("118.8")).compareTo(standIn.balance()))
        standIn.repository.clear().blockingAwait()
        assertEquals(0, BigDecimal("0.00295").compareTo(standIn.assets().assets.first { it.symbol == "BTC" }.quantity))
    }

    @Test
    fun aWrongPinTradesNothing() {
        standIn.topUp(100)
        val before = standIn.balance()
        val result = runBlocking { standIn.repository.postBuyCrypto("BTC", "9999", Money(BigDecimal("50"), eur)) }
        assertTrue(result is Either.Left)
        assertEquals(0, before.compareTo(standIn.balance()))
    }

    @Test
    fun buyingBeyondTheBalanceAndSellingMoreThanHeldFail() {
        standIn.topUp(20)
        val before = standIn.balance()
        assertEquals(TradeCryptoErrorType.INSUFFICIENT_BALANCE.name,
            runBlocking { standIn.repository.postBuyCrypto("ETH", "1234", Money(BigDecimal("50"), eur)) }.leftCode())
        assertEquals(TradeCryptoErrorType.INSUFFICIENT_BALANCE.name,
            runBlocking { standIn.repository.postSellCrypto("ETH", "1234", "1") }.leftCode())
        assertEquals(0, before.compareTo(standIn.balance()))
    }
}
