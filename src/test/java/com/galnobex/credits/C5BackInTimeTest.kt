package com.galnobex.credits

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.TransactionDetailsBindingImpl
import app.credits.CreditApi
import app.databinding.CardFormBinding
import app.databinding.ChooseOptionsBinding
import app.databinding.CreditCalculatorBinding
import app.databinding.PelleLioBinding2
import app.databinding.RefreshListBinding
import app.transactions.history2.TransactionListItem
import com.galnobex.R
import com.galnobex.credits.back_in_time.apply.ui.LorviLioCalculatorFragment
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.start.ProcessStandInApp
import com.galnobex.start.StartRun
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.transactions.history.ui.TransactionHistoryActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import transactionhistory.TransactionHistoryAdapter
import transactionhistory.TransactionViewHolder
import app.credits.CreditRepository
import com.galnobex.credits.back_in_time.data.network.contract.LorviLioApplicationBody
import com.galnobex.credits.back_in_time.data.network.contract.TransactionBitStatesBody
import com.galnobex.credits.back_in_time.domain.model.TransactionBitState
import com.galnobex.credits.domain.PendingCredit
import com.galnobex.domain.money.Money
import com.galnobex.loyalty.leftCode
import com.galnobex.loyalty.right
import credits.api.LorviLioApi
import currency.Currency2
import io.reactivex.rxjava3.core.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** C5: a recent card purchase becomes a credit in installments ("back in time"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class C5BackInTimeTest {
    private val standIn = CreditsStandIn()
    private val api = standIn.retrofit.create(LorviLioApi::class.java)

    @After
    fun stop() = standIn.stop()

    private fun eur(value: Int) = Money(BigDecimal(value), Currency2.EUR)

    private fun purchaseWithLimit(): String {
        standIn.verify()
        Flowable.fromPublisher(standIn.repository.startCreditLimitApplication()).blockingFirst().right()
        standIn.purchase("Tech Shop", 300)
        return api.getTransactionStates(TransactionBitStatesBody(null)).blockingGet().right().transactions.single().key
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
     * policy accepted: the purchase's credit is pending.
     */
    @Test
    @Config(application = ProcessStandInApp::class)
    fun purchaseIsSplitIntoInstallmentsFromItsDetails() {
        val key = purchaseWithLimit()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.token)

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val latest = home.findViewById<RecyclerView>(R.id.rvTransactions)
        DataBindingUtil.getBinding<PelleLioBinding2>(latest.parent as View)!!.mboundView1.performClick()
        val history = StartRun.launch(StartRun.nextStarted()!!) as TransactionHistoryActivity
        val list = DataBindingUtil.getBinding<RefreshListBinding>(content(history))!!.listView
        val adapter = list.adapter as TransactionHistoryAdapter
        fun position() = adapter.snapshot().items.indexOfFirst { (it as? TransactionListItem.TransactionItem)?.transaction?.data?.key == key }
        waitUntil { position() >= 0 }
        list.scrollToPosition(position())
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(position()) as TransactionViewHolder).itemBinding.root.performClick()

        val details = StartRun.launch(StartRun.nextStarted()!!) as TransactionDetailsActivity
        waitUntil { details.viewModel.creditEligible.value == true }
        StartRun.idle(300)
        val row = (DataBindingUtil.getBinding<CardFormBinding>(content(details)) as TransactionDetailsBindingImpl).eligibleBinding as ChooseOptionsBinding
        assertTrue(row.chooseOptionsButton.isShown && row.chooseOptionsButton.isEnabled)
        row.chooseOptionsButton.performClick()

        val creditsScreen = StartRun.launch(StartRun.nextStarted()!!) as CreditsActivity
        StartRun.idle(500)
        StartRun.idleFor(800)
        val host = creditsScreen.supportFragmentManager.findFragmentById(R.id.fcNavCredits) as credits.ui.CreditsDashboardFragment
        val calculator = host.childFragmentManager.primaryNavigationFragment as LorviLioCalculatorFragment
        val form = m2_2.l(calculator) as CreditCalculatorBinding
        // The privacy policy, not yet accepted for this purchase, is asked for before the submit.
        assertTrue(form.checkBox.isShown && form.checkBox.isEnabled)
        form.checkBox.performClick()
        waitUntil { form.button.isEnabled }
        assertTrue(form.button.isShown && form.button.isEnabled)
        form.button.performClick()
        waitUntil { api.getTransactionStates(TransactionBitStatesBody(setOf(key))).blockingGet().right().transactions.single().state == TransactionBitState.PENDING }

        assertEquals(TransactionBitState.PENDING, api.getTransactionStates(TransactionBitStatesBody(setOf(key))).blockingGet().right().transactions.single().state)
        assertTrue(Flowable.fromPublisher(CreditRepository(standIn.retrofit.create(CreditApi::class.java)).isCreditEnabled()).blockingFirst().right().single() is PendingCredit)
    }

    @Test
    fun applicationNeedsThePrivacyPolicyAndAnEligiblePurchase() {
        val key = purchaseWithLimit()
        assertEquals("ACCEPTING_PRIVACY_POLICY_REQUIRED", api.submitApplication(LorviLioApplicationBody(eur(300), eur(50), "6", key, null)).blockingGet().leftCode())
        api.submitApplication(LorviLioApplicationBody(eur(300), eur(50), "6", key, true)).blockingGet().right()
        assertEquals("EXISTING_PENDING_CREDIT_APPLICATION", api.submitApplication(LorviLioApplicationBody(eur(300), eur(50), "6", key, true)).blockingGet().leftCode())
    }
}
