/*
 * Runs the start-up deep-link chain under Robolectric. A DeepLinkRouter built with the
 * gpay-migration handler is given a context and an intent, and its handle call is expected to turn
 * the matching extra into a CustomAction and report one completion. Hand-made handlers show that
 * the test expects onHandled, onUnhandled and proceed each to count as one completion on the
 * shared Steps callback. The Branch cases feed link parameters through DeepLinkCallbacks and check
 * the start key kept in default shared preferences. They then put a user token and build the home,
 * which starts the kept screen or selects a tab, so the link must be kept before the home is
 * built.
 */
package com.galnobex.notifications

import android.app.Application
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.deeplink.BranchInitHandler
import app.deeplink2.DeepLinkCallbacks
import app.gpay.migration.EvmeNixHandler
import app.settings2.AppPreferences
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.domain.money.Money
import com.galnobex.ui.save.SaveFragment
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.splash.SplashActivity
import deeplink.DeepLinkAction
import deeplink.DeepLinkHandler
import deeplink.DeepLinkHandlerCallback
import deeplink.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * An opening intent goes through the start-up link chain. The router step turns a trusted
 * link (the pay widget's gpay-migration start) into an action; every step then moves the chain on,
 * whether it handled the link or not; the start the Branch step keeps for a link is run by the home.
 * (The chain-only cases run on the plain Application.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Counts the callback's completions so that each assertion can check an exact number, which
     * catches a step that reports twice or not at all.
     */
    private class Steps : DeepLinkHandlerCallback {
        // Shared by both routers in the first test, so the second router's handle moves it from 1
        // to 2 rather than starting again at 1.
        var completed = 0
        override fun onComplete() {
            completed++
        }
    }

    @Test
    fun trustedStartLinkBecomesAnActionAndTheChainGoesOn() {
        val router = DeepLinkRouter(setOf(EvmeNixHandler()))
        router.context = context
        // The extra's key and value are both gpay-migration, and the action's data bundle is
        // expected to carry that same pair back.
        router.intent = Intent(Intent.ACTION_MAIN).putExtra("gpay-migration", "gpay-migration")
        val steps = Steps()
        router.handle(steps)

        // This cast throws if the router produced a different action kind or none at all, and that
        // throw fails the test before any assertion runs.
        val action = router.action as DeepLinkAction.CustomAction
        assertEquals("gpay-migration", action.data.getString("gpay-migration"))
        assertEquals(1, steps.completed)

        // A plain launcher start matches no trusted link: no action, and the chain still goes on.
        val plain = DeepLinkRouter(setOf(EvmeNixHandler()))
        plain.context = context
        plain.intent = Intent(Intent.ACTION_MAIN)
        // Reuses the same Steps, so a completion here raises the count to 2.
        plain.handle(steps)
        assertNull(plain.action)
        assertEquals(2, steps.completed)
    }

    @Test
    fun handledUnhandledAndProceedAllMoveTheChainOn() {
        val steps = Steps()
        val chain: List<DeepLinkHandler> = listOf(
            object : DeepLinkHandler { override fun handle(callback: DeepLinkHandlerCallback) = callback.onHandled() },
            object : DeepLinkHandler { override fun handle(callback: DeepLinkHandlerCallback) = callback.onUnhandled() },
            object : DeepLinkHandler { override fun handle(callback: DeepLinkHandlerCallback) = callback.proceed() },
        )
        // Each anonymous handler calls a different callback method, yet Steps overrides only
        // onComplete, so a total of 3 holds only if all three methods end in onComplete.
        chain.forEach { it.handle(steps) }
        assertEquals(3, steps.completed)
        assertTrue(chain.size == steps.completed)
    }

    /** The link's parameters as the splash's Branch session listener gets them, kept by the app's Branch step. */
    private fun branchLinkOpened(params: JSONObject) {
        // The activity is built but not set up, so none of its lifecycle runs; it only serves as
        // the activity and context for the Branch handler and the callbacks.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        val handler = BranchInitHandler(splash, Intent(Intent.ACTION_VIEW), AppPreferences(splash))
        val steps = Steps()
        // Passes null as the Branch error, and expects exactly one completion once the link is
        // handled.
        DeepLinkCallbacks(steps, handler, splash).onInitFinished(params, null)
        assertEquals(1, steps.completed)
    }

    @Test
    @Config(application = StandInApp::class)
    fun qrPaymentLinkOpensSendMoneyInTheBalancesCurrency() {
        val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)
        val account = standIn.signUp()
        account.topUp(42)
        branchLinkOpened(JSONObject().put("action", "qr_payment").put("amount", "7.30").put("number", "+359888123456")
            .put("name", "Cafe Sofia").put("+clicked_branch_link", true))
        // The Branch step keeps the start key before anyone signs in; the home reads it later.
        assertEquals("OPEN_QR_PAYMENT", PreferenceManager.getDefaultSharedPreferences(context).getString("persisted_special_start_key", null))

        // Signed in, the home runs the kept start: send money to the link's number, in the wallet's currency.
        BasePreferences(context).putUserToken(account.token)
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val send = StartRun.nextStarted()!!
        assertEquals(SendMoneyActivity::class.java.name, send.component!!.className)
        val recipient = send.getStringExtra("recipient_contact_extra")!!
        // The recipient extra is JSON, and +359888123456 is expected to be stored with
        // nationalNumber_ 888123456, without the country code.
        assertTrue(recipient, recipient.contains("\"display_name\":\"Cafe Sofia\"") && recipient.contains("\"nationalNumber_\":888123456"))
        val money = send.getSerializableExtra("extra_initial_amount") as Money
        // Uses compareTo rather than equals, because BigDecimal equals also compares scale: 7.30
        // and 7.3 compare as 0 but are not equal.
        assertEquals(0, java.math.BigDecimal("7.30").compareTo(money.value))
        assertEquals("EUR", money.currency.name)
    }

    @Test
    @Config(application = StandInApp::class)
    fun qrPaymentLinkInACurrencyTheWalletLacksOpensSendMoneyInTheBalancesCurrency() {
        val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)
        val account = standIn.signUp()
        account.topUp(42)
        // Asks for SGD, which the signed-up wallet lacks; the amount is still expected in EUR.
        branchLinkOpened(JSONObject().put("action", "qr_payment").put("amount", "7.30").put("number", "+359888123456")
            .put("name", "Cafe Sofia").put("currency", "SGD").put("+clicked_branch_link", true))
        BasePreferences(context).putUserToken(account.token)
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val send = StartRun.nextStarted()!!
        assertEquals(SendMoneyActivity::class.java.name, send.component!!.className)
        assertEquals("EUR", (send.getSerializableExtra("extra_initial_amount") as Money).currency.name)
    }

    @Test
    @Config(application = StandInApp::class)
    fun earnLinkOpensTheSaveTab() {
        val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)
        branchLinkOpened(JSONObject().put("~feature", "earn").put("+clicked_branch_link", true))

        BasePreferences(context).putUserToken(standIn.signUp().token)
        // Created and resumed (the save tab's own layout is not drawn here).
        val home = Robolectric.buildActivity(NavigationActivity::class.java).create().start().resume().get()
        // The bottom bar's selected tab and the fragment in the nav host are both checked, so the
        // tab and its content must agree.
        assertEquals(R.id.tab_save, home.navigationBar().selectedItemId)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.nav_host_container) is SaveFragment)
    }
}
