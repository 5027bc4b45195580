package com.galnobex.credits

import com.galnobex.start.tapShown
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.TransactionDetailsBindingImpl
import app.databinding.CardFormBinding
import app.databinding.ChooseOptionsBinding
import app.databinding.CreditCalculatorBinding
import app.databinding.PelleLioBinding2
import app.databinding.RefreshListBinding
import app.transactions.history2.TransactionListItem
import com.galnobex.R
import com.galnobex.credits.back_in_time.apply.ui.LorviLioCalculatorFragment
import com.galnobex.credits.dashboard.ui.CreditsDashboardFragment
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.start.ProcessStandInApp
import com.galnobex.start.StartRun
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.transactions.history.ui.TransactionHistoryActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonParser
import preferences.BasePreferences
import transactionhistory.TransactionHistoryAdapter
import transactionhistory.TransactionViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A recent card purchase becomes a credit in installments ("back in time"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class BackInTimeTest {
    private val standIn = CreditsStandIn()

    @After
    fun stop() = standIn.stop()

    /** The back-in-time state of each card purchase [keys] names (all when none), as the server holds it. */
    private fun states(vararg keys: String) = JsonParser.parseString(standIn.post("credits/back-in-time/transaction-states",
        """{"transactionKeys":${keys.joinToString(",", "[", "]") { "\"$it\"" }}}""")).asJsonObject.getAsJsonArray("transactions").map { it.asJsonObject }

    private fun purchaseWithLimit(): String {
        standIn.verify()
        standIn.post("credits/limit-application", """{"acceptedPrivacyPolicy":true}""")
        standIn.purchase("Tech Shop", 300)
        return states().single()["key"].asString
    }

    /**
     * Runs the main looper's tasks one by one until [done] holds, for up to [millis]: a loading dialog's
     * endless animation keeps posting frames, so the looper is never idle.
     */
    private fun waitUntil(millis: Long = 15_000, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            repeat(50) { if (!looper.isIdle) looper.runOneTask() }
            Thread.sleep(20)
        }
    }

    private fun content(activity: android.app.Activity): View = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * As the user does: home's latest transactions' "see all", the purchase in the history, its details' back-in-time
     * row (the purchase is qualified and not yet requested), its "choose options", then the calculator with the privacy
     * policy accepted: the purchase's credit is pending; the answer's Close and Back leave the credits.
     */
    @Test
    @Config(application = ProcessStandInApp::class)
    fun purchaseIsSplitIntoInstallmentsFromItsDetails() {
        val key = purchaseWithLimit()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.token)

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val latest = home.findViewById<RecyclerView>(R.id.rvTransactions)
        val seeAll = DataBindingUtil.getBinding<PelleLioBinding2>(latest.parent as View)!!.mboundView1
        assertTrue(seeAll.isShown && seeAll.isEnabled)
        seeAll.tapShown()
        val history = StartRun.launch(StartRun.nextStarted()!!) as TransactionHistoryActivity
        val list = DataBindingUtil.getBinding<RefreshListBinding>(content(history))!!.listView
        val adapter = list.adapter as TransactionHistoryAdapter
        fun position() = adapter.snapshot().items.indexOfFirst { (it as? TransactionListItem.TransactionItem)?.transaction?.data?.key == key }
        waitUntil { position() >= 0 }
        list.scrollToPosition(position())
        // The list lays its rows out at the next frame, the purchase's among them.
        StartRun.idleFor(32)
        fun openDetails(): TransactionDetailsActivity {
            (list.findViewHolderForAdapterPosition(position()) as TransactionViewHolder).itemBinding.root.tapShown()
            return StartRun.launch(StartRun.nextStarted()!!) as TransactionDetailsActivity
        }

        val details = openDetails()
        waitUntil { details.viewModel.creditEligible.value == true }
        StartRun.idle(300)
        val row = (DataBindingUtil.getBinding<CardFormBinding>(content(details)) as TransactionDetailsBindingImpl).eligibleBinding as ChooseOptionsBinding
        assertTrue(row.chooseOptionsButton.isShown && row.chooseOptionsButton.isEnabled)
        row.chooseOptionsButton.tapShown()

        val creditsScreen = StartRun.launch(StartRun.nextStarted()!!) as CreditsActivity
        StartRun.idle(500)
        StartRun.idleFor(800)
        val host = creditsScreen.supportFragmentManager.findFragmentById(R.id.fcNavCredits) as credits.ui.CreditsDashboardFragment
        val calculator = host.childFragmentManager.primaryNavigationFragment as LorviLioCalculatorFragment
        val form = m2_2.l(calculator) as CreditCalculatorBinding
        // The privacy policy, not yet accepted for this purchase, is asked for before the submit.
        assertTrue(form.checkBox.isShown && form.checkBox.isEnabled)
        form.checkBox.tapShown()
        waitUntil { form.button.isEnabled }
        assertTrue(form.button.isShown && form.button.isEnabled)
        form.button.tapShown()
        waitUntil { states(key).single()["state"].asString == "PENDING" }

        assertEquals("PENDING", states(key).single()["state"].asString)
        assertEquals(listOf("PENDING"), JsonParser.parseString(standIn.call("GET", "credits", null)).asJsonObject.getAsJsonArray("credits").map { it.asJsonObject["status"].asString })
        // "Request sent": its Close opens the credits' dashboard, and Back from there leaves the credits.
        waitUntil { StartRun.stateDialog(creditsScreen)?.view != null }
        StartRun.idle(500)
        StartRun.tap(StartRun.stateDialog(creditsScreen)!!.dialog!!.window!!.decorView, creditsScreen.getString(R.string.close))
        waitUntil { (host.childFragmentManager.primaryNavigationFragment as? CreditsDashboardFragment)?.view != null }
        creditsScreen.onBackPressed()
        waitUntil { creditsScreen.isFinishing }
        assertTrue(creditsScreen.isFinishing)
        // The purchase's details now show its credit as pending.
        val status = (DataBindingUtil.getBinding<CardFormBinding>(content(openDetails())) as TransactionDetailsBindingImpl).statusText
        waitUntil { status.isShown }
        assertTrue(status.text.startsWith(details.getString(R.string.pending_back_in_time_credit)))
    }
}
