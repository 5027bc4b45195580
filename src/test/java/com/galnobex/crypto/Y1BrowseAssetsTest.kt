package com.galnobex.crypto

import android.app.Application
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import crypto.usecases.FindAssetBySymbol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** Y1 (its screens run in Y2PriceChartTest, home → terms → assets): open crypto → the assets with price, holdings and the shared fee, from the repository's shared asset flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Y1BrowseAssetsTest {
    private val standIn = CryptoStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun assetsComeWithPriceHoldingsAndFee() {
        val assets = standIn.assets()
        assertEquals(listOf("BTC", "ETH"), assets.assets.map { it.symbol })
        assertEquals(1.0, assets.volumeFeePercentage, 0.0)
        val btc = assets.assets[0]
        assertEquals("Bitcoin", btc.name)
        assertEquals(0, BigDecimal("60000").compareTo(btc.marketPrice.value))
        assertEquals("EUR", btc.marketPrice.currency.code)
        assertEquals(setOf(CryptoOperation.BUY, CryptoOperation.SELL), btc.availableOperations)
        assertEquals(0, BigDecimal("5").compareTo(btc.constraints.getValue(CryptoOperation.BUY).minFiatQuantity.value))
        assertEquals(0, BigDecimal.ZERO.compareTo(btc.quantity))
    }

    @Test
    fun anAssetIsFoundBySymbolIgnoringCase() {
        val (asset, fee) = FindAssetBySymbol(standIn.assets(), "eth").invoke()
        assertEquals("Ethereum", asset.name)
        assertEquals(1.0, fee, 0.0)
    }
}
