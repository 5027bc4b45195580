package com.galnobex.crypto

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.base.fragment.CryptoMarketingFragment
import com.galnobex.R
import com.galnobex.crypto_currencies.CryptoCurrenciesActivity
import com.galnobex.crypto_currencies.dashboard.ui.CryptoCurrenciesDashboardFragment
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.time.Duration

/** Y1: home's crypto tile → the terms sheet, accepted → the assets with their price, my holdings and the portfolio balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class Y1BrowseAssetsTest {

    private fun settle(millis: Long = 1_000) {
        StartRun.idle(millis)
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); StartRun.idle(100) }
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** What the Compose screen shows, laid out first as Compose's test rule does. */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun texts(f: Fragment) = composeRoot(f.requireView())!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false)
        .map { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty() }.filter { it.isNotEmpty() }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theCryptoTileOpensTheAssetsAfterTheTerms() {
        val account = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).verified()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        account.topUp(500)
        account.call("POST", "BTC/buy", """{"encryptedPin":"1234","fiatQuantity":{"value":100,"currency":"EUR"}}""")

        // Home's services tab, its crypto tile (tapped as its row hands the tap to the view model).
        val home = Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
        settle()
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_services
        settle(2_000)
        val services = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as com.galnobex.services.ui.DradeBexFragment
        val tiles = services.viewModel.items.value!!.filterIsInstance<app.dradebex.FeatureServiceItem>()
        services.viewModel.onFeatureServiceClick(tiles.single { it.featureService is com.galnobex.services.domain.model.CryptoCurrenciesFeatureService }.featureService)
        settle(2_000)
        val terms = all(home.supportFragmentManager).filterIsInstance<CryptoMarketingFragment>().single()
        // The first-use terms sheet: accepted, it opens the crypto screens.
        StartRun.tap(terms.requireView(), home.getString(R.string.crypto_marketing_view_button_title))
        settle(1_000)
        val activity = StartRun.launch(StartRun.nextStarted()!!) as CryptoCurrenciesActivity
        settle(3_000)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        val dashboard = host.childFragmentManager.primaryNavigationFragment as CryptoCurrenciesDashboardFragment
        val shown = texts(dashboard)
        // The portfolio: 100 EUR of bitcoin less the 1 % fee; then each asset with my holding, its price and my holding's value.
        assertEquals(shown.toString(), "99.00", shown[shown.indexOf(activity.getString(R.string.crypto_dashboard_assets_balance_value)) + 1])
        val btc = shown.indexOf("Bitcoin")
        assertEquals(shown.toString(), listOf("0.00165 BTC", "99.00 EUR"), listOf(shown[btc + 1], shown[btc + 3]))
        assertTrue(shown.toString(), shown[btc + 2].startsWith("60000.00 EUR"))
        assertTrue(shown.toString(), shown[shown.indexOf("Ethereum") + 2].startsWith("3000.00 EUR"))
    }
}
