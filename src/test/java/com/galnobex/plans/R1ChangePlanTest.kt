package com.galnobex.plans

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertTrue
import androidx.databinding.DataBindingUtil
import app.databinding.DialogActionsBinding
import com.galnobex.transfers.tap
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.hilt.fragment.PlanPreviewFragment
import com.galnobex.R
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.freemium.plans.ui.PlansActivity
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import more.details.ui.MoreDetailsState
import more.details.ui.MoreDetailsViewModel
import org.robolectric.Robolectric
import preferences.BasePreferences

/** R1: compare the plans and change mine; the paid plan's fee is taken from the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class R1ChangePlanTest {
    /** R1 from the More menu: the plans pager compares the plans, each page bound to its plan. */
    @Test
    fun thePlansPagerShowsEachPlansPage() {
        val account = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).verified()
        account.topUp(100)
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val more = Robolectric.buildActivity(MoreDetailsActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val state = ViewModelProvider(more)[MoreDetailsViewModel::class.java].uiState.value as MoreDetailsState.Loaded
        state.sections.flatMap { it.items }.single { it.name == more.getString(R.string.more_plan_details) }.onItemClick()
        val plans = StartRun.launch(checkNotNull(StartRun.nextStarted(3_000)) { "the plan item opened nothing" }) as PlansActivity
        StartRun.idle(3_000)

        // The pager holds both plans and opens on the current (free) one; the next page is the paid plan.
        assertEquals(2, plans.binding.viewPager.adapter!!.count)
        assertEquals(0, plans.binding.viewPager.currentItem)
        plans.binding.viewPager.currentItem = 1
        StartRun.idle(1_000)
        val page = plans.supportFragmentManager.fragments.filterIsInstance<PlanPreviewFragment>().single { it.requireArguments().getSerializable("argument-plan-id") == "PAID" }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvPlanBenefits)
        StartRun.idleFor(500)
        // Its list: the plan's header (fee and change button), its two packages and the footer.
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(list.childCount > 0)
        val header = DataBindingUtil.getBinding<DialogActionsBinding>(list.getChildAt(0))!!
        val fee = java.math.BigDecimal("4.99")
        assertTrue(header.mFooterText.text.toString(), header.mFooterText.text.contains(fee.toPlainString()))

        // The header's change button takes the paid plan: the fee leaves the wallet.
        val before = account.balance()
        val buttons = listOf(header.mPositiveButton, header.mNegativeButton)
        tap(buttons.singleOrNull { it.isShown && it.isEnabled } ?: throw AssertionError(buttons.map { "${it.text} ${it.isShown} ${it.isEnabled}" }.toString()))
        // The purchase waits a second (real time) on the balance before it asks the server.
        fun plan() = com.google.gson.JsonParser.parseString(account.call("GET", "subscription", null)).asJsonObject.getAsJsonObject("subscriptionInfo").get("planId").asString
        val end = System.currentTimeMillis() + 10_000
        while (plan() != "PAID" && System.currentTimeMillis() < end) StartRun.idle(200)
        assertEquals("PAID", plan())
        assertEquals(0, before.subtract(fee).compareTo(account.balance()))
    }
}
