package com.galnobex.credits

import com.galnobex.loyalty.right
import androidx.test.core.app.ApplicationProvider
import app.credits.ui.ContainerStateViewHolder
import app.databinding.CreditCalculatorBinding2
import com.galnobex.R
import com.galnobex.credits.apply.calculator.ui.CreditCalculatorFragment
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.start.ProcessStandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** Read the calculator limits, then apply for a credit that is paid out to the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class TakeCreditTest {
    private val standIn = CreditsStandIn()

    @After
    fun stop() = standIn.stop()

    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        StartRun.idleFor(800)
    }

    /**
     * As the user does: Credits opened from home's services tile, the approved limit's request button, the calculator (its
     * preview follows the stand-in's calculator limits) with an amount and an installment chosen,
     * then submit: the credit is approved and paid out to the wallet.
     */
    @Test
    @Config(application = ProcessStandInApp::class)
    fun creditTakenOnTheCalculatorScreen() {
        standIn.verify()
        standIn.post("credits/limit-application", """{"acceptedPrivacyPolicy":true}""")
        preferences.BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.token)

        // Home's services tab, its credits tile.
        val home = Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
        settle()
        StartRun.tapServiceTile(home, home.getString(R.string.more_credits_label))
        val activity = StartRun.launch(StartRun.nextStarted()!!) as CreditsActivity
        settle(2_000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcNavCredits) as credits.ui.CreditsDashboardFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as com.galnobex.credits.dashboard.ui.CreditsDashboardFragment
        val list = (androidx.compose.ui.platform.m2_2.l(dashboard) as app.databinding.RecyclerToolbarBinding2).recyclerView
        val limitRow = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ContainerStateViewHolder>().single()
        limitRow.binding.retryButton.tapShown()
        settle(2_500)

        val calculator = host.childFragmentManager.primaryNavigationFragment as CreditCalculatorFragment
        val model = calculator.viewModel
        assertEquals(0, BigDecimal("3000").compareTo(model.maxCreditAmount.value))
        model.creditAmountFloatMutable.value = 1200f
        model.minInstallmentFloatMutable.value = 110f
        settle(2_500)
        val binding = androidx.compose.ui.platform.m2_2.l(calculator) as CreditCalculatorBinding2
        assertTrue(binding.submitButton.isEnabled)
        val months = model.creditPeriodMonthsMutable.value!!.toInt()
        val installment = model.lastMaxAmount
        binding.submitButton.tapShown()
        settle(2_000)

        val credit = JsonParser.parseString(standIn.call("GET", "credits", null)).asJsonObject.getAsJsonArray("credits").single().asJsonObject
        assertEquals("APPROVED", credit.get("status").asString)
        assertEquals(0, BigDecimal("1200").compareTo(credit.getAsJsonObject("approvedAmount").get("value").asBigDecimal))
        // The application is the one the preview showed: its installment and their count.
        assertEquals(0, installment.compareTo(credit.getAsJsonObject("installmentAmount").get("value").asBigDecimal))
        assertEquals(months, credit.get("totalInstallmentsCount").asInt)
        assertEquals(0, BigDecimal("1200").compareTo(standIn.balance()))

        // The success's Close opens the credits' dashboard; Back from there shows the calculator again.
        StartRun.tap(StartRun.stateDialog(activity)!!.dialog!!.window!!.decorView, activity.getString(R.string.close))
        settle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is com.galnobex.credits.dashboard.ui.CreditsDashboardFragment)
        activity.onBackPressed()
        settle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CreditCalculatorFragment)
    }
}
