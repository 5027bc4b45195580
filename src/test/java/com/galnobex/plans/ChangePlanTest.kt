package com.galnobex.plans

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.DialogActionsBinding
import com.galnobex.transfers.tap
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.hilt.fragment.PlanPreviewFragment
import com.galnobex.R
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.freemium.plans.ui.PlansActivity
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import com.galnobex.start.tapShown
import org.robolectric.Robolectric
import preferences.BasePreferences

/** Compare the plans and change mine; the paid plan's fee is taken from the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ChangePlanTest {
    private val account = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).verified()
    private val fee = java.math.BigDecimal("4.99")

    /** The More menu's plan item opened: the plans pager and the page of the plan [id] (the other plan is the current one). */
    private fun planPage(id: String = "PAID"): Pair<PlansActivity, PlanPreviewFragment> {
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val more = Robolectric.buildActivity(MoreDetailsActivity::class.java).setup().get()
        StartRun.idle(3_000)
        StartRun.tap(more.window.decorView, more.getString(R.string.more_plan_details))
        val plans = StartRun.launch(checkNotNull(StartRun.nextStarted(3_000)) { "the plan item opened nothing" }) as PlansActivity
        StartRun.idle(3_000)
        // The pager holds both plans (free first) and opens on the current one; then the other plan's page.
        val other = if (id == "PAID") 1 else 0
        assertEquals(2, plans.binding.viewPager.adapter!!.count)
        assertEquals(1 - other, plans.binding.viewPager.currentItem)
        // The plans screen shows no tabs: the user swipes the pager over to the other plan.
        val pager = plans.binding.viewPager
        check(pager.isShown && pager.width > 0 && pager.height > 0) { "the plans pager is not shown (${pager.width}x${pager.height})" }
        pager.beginFakeDrag()
        pager.fakeDragBy((if (other > pager.currentItem) -0.7f else 0.7f) * pager.width)
        pager.endFakeDrag()
        StartRun.idleFor(1_000)
        assertEquals(other, pager.currentItem)
        return plans to plans.supportFragmentManager.fragments.filterIsInstance<PlanPreviewFragment>().single { it.requireArguments().getSerializable("argument-plan-id") == id }
    }

    /** The page's header (fee and change button), its change button (reading "Upgrade") tapped. */
    private fun tapChange(page: PlanPreviewFragment, fee: java.math.BigDecimal = this.fee) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvPlanBenefits)
        StartRun.idleFor(500)
        // Its list: the plan's header, its two packages and the footer.
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(list.childCount > 0)
        val header = DataBindingUtil.getBinding<DialogActionsBinding>(list.getChildAt(0))!!
        assertTrue(header.mFooterText.text.toString(), header.mFooterText.text.contains(fee.toPlainString()))
        val buttons = listOf(header.mPositiveButton, header.mNegativeButton)
        val change = buttons.singleOrNull { it.isShown && it.isEnabled } ?: throw AssertionError(buttons.map { "${it.text} ${it.isShown} ${it.isEnabled}" }.toString())
        assertEquals(page.getString(R.string.upgrade), change.text.toString())
        tap(change)
    }

    /** The shown button under [view] whose text is [text]. */
    private fun button(view: View, text: String): Button? = when {
        view is Button && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    /** From the More menu: the paid plan's change button takes the plan, its fee leaves the wallet, and the page says so. */
    @Test
    fun thePaidPlansPageTakesThePlanAndAnswers() {
        account.topUp(100)
        val (plans, page) = planPage()
        val before = account.balance()
        tapChange(page)
        // The purchase waits a second (real time) on the balance before it asks the server.
        fun plan() = com.google.gson.JsonParser.parseString(account.call("GET", "subscription", null)).asJsonObject.getAsJsonObject("subscriptionInfo").get("planId").asString
        val end = System.currentTimeMillis() + 10_000
        while (plan() != "PAID" && System.currentTimeMillis() < end) StartRun.idle(200)
        assertEquals("PAID", plan())
        assertEquals(0, before.subtract(fee).compareTo(account.balance()))

        answered(plans, page, "PAID")
    }

    /** The page's success state names the plan [id] taken; its Close closes the plans. */
    private fun answered(plans: PlansActivity, page: PlanPreviewFragment, id: String) {
        val text = plans.getString(R.string.plan_change_success, plans.getString(if (id == "PAID") R.string.plans_PAID_title else R.string.plans_FREE_title))
        fun shown() = (page.childFragmentManager.findFragmentByTag("generic_state") as DialogFragment?)?.dialog?.takeIf { it.isShowing }?.window?.decorView
        val until = System.currentTimeMillis() + 10_000
        while (shown()?.let { StartRun.texts(it).contains(text) } != true && System.currentTimeMillis() < until) StartRun.idle(200)
        assertTrue(StartRun.texts(shown()!!).toString(), StartRun.texts(shown()!!).contains(text))
        // The loading state is gone under the answer.
        StartRun.idleFor(500)
        assertEquals(1, page.childFragmentManager.fragments.count { it.tag == "generic_state" })
        // No second button: the success gives it no action.
        assertFalse(shown()!!.findViewById<View>(R.id.btnSecondary).isShown)
        button(shown()!!, plans.getString(R.string.close))!!.tapShown()
        StartRun.idle(500)
        assertTrue(plans.isFinishing)
    }

    /** On the paid plan: the Free page reads no "Upgrade" and offers no switch (the app keeps a paid user from switching to Free on that page). */
    @Test
    fun theFreePlansPageOffersNoUpgradeFromThePaidPlan() {
        account.topUp(100)
        account.call("POST", "subscription", """{"planId":"PAID"}""")
        val (_, page) = planPage("FREE")
        StartRun.idleFor(500)
        val header = DataBindingUtil.getBinding<DialogActionsBinding>(page.requireView().findViewById<RecyclerView>(R.id.rvPlanBenefits).getChildAt(0))!!
        assertTrue(listOf(header.mPositiveButton, header.mNegativeButton).none { it.isShown })
        assertFalse(StartRun.texts(page.requireView()).toString(), page.getString(R.string.upgrade) in StartRun.texts(page.requireView()))
    }

    /** With less money than the fee, the change button asks for a top-up: the top-up methods open. */
    @Test
    fun tooLittleMoneyOffersATopUp() {
        account.topUp(1)
        val (_, page) = planPage()
        tapChange(page)
        val methods = checkNotNull(StartRun.nextStartedOf(ChooseTopUpMethodActivity::class.java, 10_000)) { "no top-up methods" }
        StartRun.idle(500)
        // No loading state is left on the page.
        assertTrue(page.childFragmentManager.fragments.none { it.tag == "generic_state" })
        // Its methods' buttons read their actions; the card's goes on, the bank transfer's asks for it (the methods close with OK).
        for ((id, label) in listOf(R.id.btPrimary to R.string.choose_top_up_method_card_action, R.id.btSecondary to R.string.choose_top_up_method_bank_transfer_action)) {
            val topUp = StartRun.launch(methods)
            StartRun.idle(500)
            val button = topUp.findViewById<Button>(id)
            assertEquals(topUp.getString(label), button.text.toString())
            button.tapShown()
            StartRun.idleFor(1_000)
            assertTrue(topUp.isFinishing)
            val result = org.robolectric.Shadows.shadowOf(topUp)
            assertEquals(android.app.Activity.RESULT_OK, result.resultCode)
            assertEquals(id == R.id.btSecondary, result.resultIntent?.getBooleanExtra("open_load_via_bank_account_extra", false) == true)
        }
        assertEquals("FREE", com.google.gson.JsonParser.parseString(account.call("GET", "subscription", null)).asJsonObject.getAsJsonObject("subscriptionInfo").get("planId").asString)
    }
}
