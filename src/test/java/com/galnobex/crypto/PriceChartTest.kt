package com.galnobex.crypto

import androidx.test.core.app.ApplicationProvider
import app.chart.ChartState
import app.chart.CryptoChartState
import com.galnobex.crypto.CryptoScreens.settle
import com.galnobex.crypto.CryptoScreens.tapAt
import com.galnobex.crypto.CryptoScreens.texts
import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsFragment
import com.galnobex.start.StandInApp
import com.galnobex.transfers.TransfersStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/** An asset from the crypto screens → its price chart for the chosen period, its price and my holding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PriceChartTest {

    /** The times, in epoch seconds, of the points the chart draws. */
    private fun times(details: CryptoAssetDetailsFragment): List<Long> {
        val chart = details.viewModel.chartState.value as CryptoChartState.Loaded
        return (chart.chartData as ChartState.ChartLine).points.map { it.timestamp }
    }

    @Test
    fun theChartFollowsThePeriodChosen() {
        val account = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).verified()
        account.topUp(500)
        account.call("POST", "BTC/buy", """{"encryptedPin":"1234","fiatQuantity":{"value":100,"currency":"EUR"}}""")

        val activity = CryptoScreens.openFromHome(account)
        CryptoScreens.tapAt(CryptoScreens.shown(activity), "Bitcoin")
        settle(3_000)
        val details = CryptoScreens.shown(activity) as CryptoAssetDetailsFragment
        val shown = texts(details)
        // My holding, the price, and the periods to choose from; first today's chart, from midnight UTC.
        assertEquals(shown.toString(), "0.00165 BTC", shown[0])
        assertTrue(shown.toString(), shown.any { it.startsWith("Price 60000.00 EUR") })
        assertTrue(shown.toString(), shown.containsAll(listOf("1D", "1W", "1M", "3M", "6M")))
        val today = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).toEpochSecond()
        assertEquals(today, times(details).first())

        // 1W: the last seven days, a point every two hours.
        tapAt(details, "1W")
        settle(3_000)
        val week = times(details)
        assertEquals(7L, (Instant.now().epochSecond - week.first()) / 86_400)
        assertEquals(7_200L, week[1] - week[0])
    }

    /** A chart slower than the loading delay shows the loading state meanwhile, not the error state. */
    @Test
    fun aSlowChartShowsLoadingMeanwhile() {
        val server = ApplicationProvider.getApplicationContext<StandInApp>().server
        val activity = CryptoScreens.openFromHome(TransfersStandIn(server).verified())
        server.hold("GET", "BTC/chart")
        CryptoScreens.tapAt(CryptoScreens.shown(activity), "Bitcoin")
        settle(3_000)
        val details = CryptoScreens.shown(activity) as CryptoAssetDetailsFragment
        assertEquals(CryptoChartState.Loading, details.viewModel.chartState.value)
    }
}
