package com.galnobex.crypto

import android.app.Application
import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoTime.hours
import crypto.usecases.GetCryptoChartDataUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** Y2: an asset and a chart period → its candlesticks, times in epoch seconds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Y2PriceChartTest {
    private val standIn = CryptoStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun aDayOfHourlyCandles() {
        val end = ZonedDateTime.of(2026, 12, 1, 12, 0, 0, 0, ZoneOffset.UTC)
        val start = end.minusDays(1)
        val candles = runBlocking { GetCryptoChartDataUseCase(standIn.repository).getChartData("BTC", 1.hours, start, end) }.right()
        assertEquals(25, candles.size)
        assertEquals(start.toEpochSecond(), candles.first().time)
        assertEquals(end.toEpochSecond(), candles.last().time)
        assertEquals(3600L, candles[1].time - candles[0].time)
        assertTrue(candles.all { it.closePrice.compareTo(BigDecimal("60000")) == 0 })
        val fourHourly = runBlocking { GetCryptoChartDataUseCase(standIn.repository).getChartData("BTC", 4.hours, start, end) }.right()
        assertEquals(7, fourHourly.size)
    }

    @Test
    fun anUnknownAssetHasNoChart() {
        val end = ZonedDateTime.now()
        val result = runBlocking { GetCryptoChartDataUseCase(standIn.repository).getChartData("XYZ", 1.hours, end.minusHours(2), end) }
        assertTrue(result is Either.Left)
    }
}
