/*
 * Drives one verified account through the cash top-up path: it signs in, waits for connectivity
 * and the dashboard, taps Top up and checks that the cash page shows the code the server returns.
 * It then checks the copy to the clipboard, walks the three-page tutorial opened with that code,
 * and posts a cash-in under that code to see the balance rise. Every wait goes through waitFor,
 * which idles the app between checks.
 */
package com.galnobex.topup

import com.galnobex.start.tapShown
import android.content.ClipboardManager
import android.net.ConnectivityManager
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.ButtonTextBinding3
import app.databinding.PelleLioBinding5
import app.databinding.SummaryRowBindingBase
import app.topup.brivatec2.TopUpBrivatecFragment
import app.topup.brivatec2.TutorialPageFragment
import com.galnobex.R
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.top_up.TopUpActivity
import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.math.BigDecimal

/** Cash top-up from home's Top up: the cash tab shows the personal reference code (copied on tap), its tutorial walks to the end, and cash paid in under that code credits the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class CashTopUpTest {
    private val galnoBex = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(galnoBex.server)

    @After fun tearDown() = standIn.stop()

    /**
     * Polls done, idling the app 200 ms between tries, until it holds or millis pass. The
     * assertion calls done once more, so a timeout fails the test and any side effect inside done
     * runs one extra time.
     */
    private fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(200)
        assertTrue(done())
    }

    @Test
    fun cashTabShowsTheReferenceCodeAndItsTutorial() {
        val account = standIn.verified()
        // Without this call the cash method is switched off, as ChooseTopUpTest checks.
        galnoBex.server.offerCashTopUps(account.phone)
        val graph = galnoBex.component as app.di2.AppComponent

        // Home's Top up (as in ChooseTopUpTest, once the app's connectivity says it is online).
        BasePreferences(galnoBex).putUserToken(account.token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        val status = graph.connectivityStatusProvider.get()
        waitFor {
            // Each round reports the active network as available to every registered callback
            // again, then blocks on the first value of the app's connectivity flow until that
            // value says connected.
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            kotlinx.coroutines.runBlocking { status.isConnected().first() }
        }
        waitFor { home.supportFragmentManager.findFragmentById(R.id.nav_host_container) is PelleLioFragment }
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.receiveButton.tapShown()
        val top = StartRun.launch(StartRun.nextStarted(15_000)!!) as TopUpActivity

        // The cash tab: its page shows the code the server keeps for this account.
        lateinit var page: ButtonTextBinding3
        waitFor {
            // The let assigns the binding and yields Unit, so the condition turns true only once a
            // cash page fragment with a view has been found and page is set.
            top.supportFragmentManager.fragments.filterIsInstance<TopUpBrivatecFragment>().firstOrNull { it.view != null }
                ?.let { page = DataBindingUtil.getBinding(it.requireView())!! } != null
        }
        StartRun.tapLabel(top.binding.tabLayout, top.getString(R.string.top_up_brivatec_tab))
        // The expected code is read straight from the server's answer for this account, in its
        // digitalCardPublicToken field, and the page must come to show exactly that text.
        val code = JsonParser.parseString(account.call("GET", "pas/top-up/brivatec", null)).asJsonObject.get("digitalCardPublicToken").asString
        waitFor { page.textView.text.toString() == code }

        // Tapping the code copies it.
        page.textView.tapShown()
        StartRun.idle()
        // Idling lets the tap's handler run before the clipboard's first item is compared with the
        // code.
        assertEquals(code, top.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // "How it works" opens the tutorial with the code; each page shows its texts and its button moves on, the last one closes it.
        page.button.tapShown()
        val intent = StartRun.nextStarted(5_000)!!
        assertEquals(TopUpBrivatecTutorialActivity::class.java.name, intent.component!!.className)
        // The tutorial receives the same code in its brivatec-token extra.
        assertEquals(code, intent.getStringExtra("brivatec-token"))
        val tutorial = StartRun.launch(intent) as TopUpBrivatecTutorialActivity
        val pager = tutorial.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpTutorialPages)
        waitFor { pager.adapter?.itemCount == 3 }
        val texts = listOf(listOf(tutorial.getString(R.string.top_up_brivatec_tutorial_code_title), tutorial.getString(R.string.top_up_brivatec_tutorial_code_description)),
            listOf(tutorial.getString(R.string.top_up_brivatec_tutorial_counter_title), tutorial.getString(R.string.top_up_brivatec_tutorial_counter_description)),
            listOf(tutorial.getString(R.string.top_up_brivatec_tutorial_done_title, "")))
        for (position in 0 until 3) {
            waitFor { pager.currentItem == position }
            lateinit var shown: SummaryRowBindingBase
            waitFor {
                // Tutorial pages are searched for in the child fragment managers of the activity's
                // fragments, matched by their page_position argument and only once their view
                // exists.
                tutorial.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TutorialPageFragment>()
                    .firstOrNull { it.arguments?.getInt("page_position") == position && it.view != null }
                    ?.let { shown = DataBindingUtil.getBinding(it.requireView())!! } != null
            }
            assertEquals(code, shown.tokenText.text.toString())
            // Every listed text must appear on the page, and a failure prints all the texts shown.
            // The last page is checked for its title only.
            assertTrue(StartRun.texts(shown.root).toString(), StartRun.texts(shown.root).containsAll(texts[position]))
            shown.button.tapShown()
            StartRun.idle()
        }
        // The tap on the third page's button leaves the tutorial finishing.
        assertTrue(tutorial.isFinishing)

        // Cash paid in at a partner counter under the code credits this wallet.
        account.call("POST", "standin/brivatec/cash-in", """{"referenceCode":"$code","amount":{"value":25,"currency":"EUR"}}""")
        // compareTo ignores scale, so a balance of 25.00 still matches 25, which equals would not.
        assertEquals(0, BigDecimal("25").compareTo(account.balance()))
    }
}
