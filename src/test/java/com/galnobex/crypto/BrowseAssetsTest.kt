package com.galnobex.crypto

import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.crypto.CryptoScreens.texts
import com.galnobex.crypto_currencies.dashboard.ui.CryptoCurrenciesDashboardFragment
import com.galnobex.start.StandInApp
import com.galnobex.transfers.TransfersStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's crypto tile → the terms sheet, accepted → the assets with their price, my holdings and the portfolio balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BrowseAssetsTest {

    @Test
    fun theCryptoTileOpensTheAssetsAfterTheTerms() {
        val account = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).verified()
        account.topUp(500)
        account.call("POST", "BTC/buy", """{"encryptedPin":"1234","fiatQuantity":{"value":100,"currency":"EUR"}}""")

        val activity = CryptoScreens.openFromHome(account)
        val shown = texts(CryptoScreens.shown(activity) as CryptoCurrenciesDashboardFragment)
        // The portfolio: 100 EUR of bitcoin less the 1 % fee; then each asset with my holding, its price and my holding's value.
        assertEquals(shown.toString(), "99.00", shown[shown.indexOf(activity.getString(R.string.crypto_dashboard_assets_balance_value)) + 1])
        val btc = shown.indexOf("Bitcoin")
        assertEquals(shown.toString(), listOf("0.00165 BTC", "99.00 EUR"), listOf(shown[btc + 1], shown[btc + 3]))
        assertTrue(shown.toString(), shown[btc + 2].startsWith("60000.00 EUR"))
        assertTrue(shown.toString(), shown[shown.indexOf("Ethereum") + 2].startsWith("3000.00 EUR"))
    }
}
