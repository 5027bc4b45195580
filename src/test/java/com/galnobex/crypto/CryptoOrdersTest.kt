package com.galnobex.crypto

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.galnobex.crypto_currencies.CryptoCurrenciesActivity
import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsFragment
import com.galnobex.crypto_currencies.orders.ListCryptoOrdersFragment
import com.galnobex.crypto_currencies.orders.details.ui.CryptoOrderDetailsFragment
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import java.time.Duration

/** An asset → its orders, newest first, a page at a time, with price and status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CryptoOrdersTest {
    @After
    fun stop() {
        // The screens' test runs on StandInApp: its own stand-in goes too, so it frees the process's port for later tests.
        (ApplicationProvider.getApplicationContext<Application>() as? StandInApp)?.server?.stop()
    }

    /** Bounded: a screen left loading runs an endless Lottie animation, whose frames idleFor would follow for ever. */
    private fun settle(millis: Long) = StartRun.idle(millis + 1_000)

    /** Settles until [f] shows a text that [wanted] accepts, for at most ten seconds (the lists come from the stand-in). */
    private fun settleUntil(f: () -> Fragment, wanted: (String) -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (texts(f()).none(wanted) && System.currentTimeMillis() < end) settle(200)
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    // Lays the screen out first, as Compose's test rule does before it reads the tree.
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun texts(f: Fragment) = composeRoot(f.requireView())!!.apply { measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(false)
        .map { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty() }

    /** Taps the nearest clickable around what the user sees labelled [label]. */
    private fun tap(f: Fragment, label: String) {
        var node: SemanticsNode? = composeRoot(f.requireView())!!.semanticsOwner.getAllSemanticsNodes(false)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } == label }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        StartRun.touch(f.requireView(), node!!)
    }

    /** From the screens: an asset's details → "all transactions" → the orders list screen, built by the fragment graph, lists the asset's orders, which open one after the other. */
    @Test
    @Config(application = StandInApp::class)
    fun theOrdersScreenOpensFromAnAssetsDetails() {
        val app = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)
        val account = app.verified()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        account.topUp(500)
        account.call("POST", "BTC/buy", """{"encryptedPin":"1234","fiatQuantity":{"value":100,"currency":"EUR"}}""")
        account.call("POST", "BTC/buy", """{"encryptedPin":"1234","fiatQuantity":{"value":50,"currency":"EUR"}}""")

        val activity = Robolectric.buildActivity(CryptoCurrenciesActivity::class.java).setup().get()
        settle(3_000)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        fun shown() = host.childFragmentManager.primaryNavigationFragment!!
        tap(shown(), "Bitcoin")
        settle(3_000)
        assertTrue(shown() is CryptoAssetDetailsFragment)
        val allTransactions = activity.getString(com.galnobex.R.string.wallet_dashboard_recent_transaction_all_transactions_button)
        settleUntil(::shown) { it.equals(allTransactions, true) }
        val seeAll = texts(shown()).first { it.equals(activity.getString(com.galnobex.R.string.wallet_dashboard_recent_transaction_all_transactions_button), true) }
        tap(shown(), seeAll)
        settle(3_000)
        val list = shown()
        assertTrue(list.toString(), list is ListCryptoOrdersFragment)
        settleUntil({ list }) { it == "0.00165 BTC" }
        // Both buys, newest first: 50 EUR then 100 EUR, each less the 1 % fee at 60000 EUR a coin.
        val shown = texts(list)
        assertTrue(shown.toString(), shown.indexOf("0.000825 BTC") in 0 until shown.indexOf("0.00165 BTC"))
        // Each with the amount paid for it.
        assertTrue(shown.toString(), shown.any { "100.00" in it } && shown.any { "50.00" in it })

        // Two orders opened one after the other from the list: each tap opens that order's details, back returns to the list.
        for ((coins, paid) in listOf("0.000825 BTC" to "50.00", "0.00165 BTC" to "100.00")) {
            settleUntil({ list }) { it == coins }
            tap(list, coins)
            settle(1_000)
            val details = shown()
            assertTrue(details.toString(), details is CryptoOrderDetailsFragment)
            settleUntil({ details }) { paid in it }
            assertTrue(texts(details).toString(), texts(details).any { paid in it })
            activity.onBackPressedDispatcher.onBackPressed()
            settle(1_000)
            assertTrue(shown().toString(), shown() === list)
        }
    }

    /** On a phone set to German: an order's value in the list keeps ',' grouping beside its '.' decimals, not "1.500.00". */
    @Test
    @Config(application = StandInApp::class, qualifiers = "de-rDE-w411dp-h891dp")
    fun anOrdersValueReadsClearlyOnAGermanPhone() {
        val app = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)
        val account = app.verified()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        account.topUp(2000)
        account.call("POST", "BTC/buy", """{"encryptedPin":"1234","fiatQuantity":{"value":1500,"currency":"EUR"}}""")

        val activity = Robolectric.buildActivity(CryptoCurrenciesActivity::class.java).setup().get()
        settle(3_000)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        fun shown() = host.childFragmentManager.primaryNavigationFragment!!
        tap(shown(), "Bitcoin")
        settle(3_000)
        val allTransactions = activity.getString(com.galnobex.R.string.wallet_dashboard_recent_transaction_all_transactions_button)
        settleUntil(::shown) { it.equals(allTransactions, true) }
        tap(shown(), texts(shown()).first { it.equals(allTransactions, true) })
        settle(3_000)
        val list = shown()
        // The order is worth the 1500 EUR paid.
        settleUntil({ list }) { "1,500.00" in it }
        assertTrue(texts(list).toString(), texts(list).any { "1,500.00" in it })
    }
}
