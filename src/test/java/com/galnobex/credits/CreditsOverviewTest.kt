package com.galnobex.credits

import com.galnobex.start.tapShown
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.credits.ui.ContainerStateViewHolder
import app.credits.ui.InstallmentPayBinder
import app.credits2.CreditDetailsViewModel
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.credits.dashboard.ui.CreditsDashboardFragment
import com.galnobex.credits.details.ui.CreditDetailsFragment
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.domain.money.Money
import com.galnobex.start.ProcessStandInApp
import com.galnobex.start.StartRun
import credit.limit.dashboard.ApprovedViewModel
import currency.Currency2
import money2.formatDefault
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Duration

/** Open Credits and see the limit status and the credits with their installments. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStandInApp::class)
class CreditsOverviewTest {
    private val standIn = CreditsStandIn().also { AndroidKeyStoreStandIn.install() }

    @After
    fun stop() {
        standIn.stop()
        AndroidKeyStoreStandIn.uninstall()
    }

    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
    }

    private fun eur(value: Int) = Money(BigDecimal(value), Currency2.EUR)

    /**
     * As the user does: Credits opened from home's services tile shows the approved limit with what is
     * left of it, and the taken credit with its installment and the installments left; tapping the
     * credit opens its details with the installment count and the amount due.
     */
    @Test
    fun limitAndCreditShownOnTheDashboard() {
        standIn.verify()
        standIn.post("credits/limit-application", """{"acceptedPrivacyPolicy":true}""")
        standIn.takeCredit(600, 100, 6)
        preferences.BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.token)

        // Home's services tab, its credits tile.
        val home = Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
        settle()
        StartRun.tapServiceTile(home, home.getString(R.string.more_credits_label))
        val activity = StartRun.launch(StartRun.nextStarted()!!) as CreditsActivity
        settle(2_500)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcNavCredits) as credits.ui.CreditsDashboardFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as CreditsDashboardFragment
        val list = (androidx.compose.ui.platform.m2_2.l(dashboard) as app.databinding.RecyclerToolbarBinding2).recyclerView
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }

        // The limit: 3000 approved, 600 of it taken.
        val limit = rows.filterIsInstance<ContainerStateViewHolder>().single().containerViewModel.uiState.value as ApprovedViewModel
        assertEquals(eur(600).formatDefault(), limit.description.value)
        assertEquals(eur(2400).formatDefault(), limit.buttonText.value)

        // The credit: 100 an installment, 6 of 6 left.
        val credit = rows.filterIsInstance<InstallmentPayBinder>().single()
        assertEquals(eur(100).formatDefault(), credit.viewModel.pendingButtonText.value)
        assertEquals("6", credit.viewModel.approvedTitle.value)
        assertEquals("6", credit.viewModel.rejectedButtonText.value)

        // Its details: 600 approved, due in 6 installments of 100.
        credit.binding.root.tapShown()
        settle(1_500)
        val details = host.childFragmentManager.primaryNavigationFragment as CreditDetailsFragment
        val model = ViewModelProvider(details, details.viewModelFactory)[CreditDetailsViewModel::class.java]
        assertEquals(eur(600).formatDefault(), model.error.value)
        assertEquals(eur(100).formatDefault(), model.title.value)
        assertEquals(eur(600).formatDefault(), model.amount.value)
        assertEquals(details.getString(R.string.credit_period, 6), model.subtitle.value)
    }

    /**
     * As the user does: the credit's details, opened from the dashboard, stay shown when the phone turns; the
     * screen is made again without opening the details a second time.
     */
    @Test
    fun creditDetailsStayOpenWhenThePhoneTurns() {
        standIn.verify()
        standIn.post("credits/limit-application", """{"acceptedPrivacyPolicy":true}""")
        standIn.takeCredit(600, 100, 6)
        preferences.BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.token)

        val home = Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
        settle()
        StartRun.tapServiceTile(home, home.getString(R.string.more_credits_label))
        val screen = Robolectric.buildActivity(CreditsActivity::class.java, StartRun.nextStarted()!!).setup()
        settle(2_500)
        val host = screen.get().supportFragmentManager.findFragmentById(R.id.fcNavCredits) as credits.ui.CreditsDashboardFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as CreditsDashboardFragment
        val list = (androidx.compose.ui.platform.m2_2.l(dashboard) as app.databinding.RecyclerToolbarBinding2).recyclerView
        val credit = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<InstallmentPayBinder>().single()
        credit.binding.root.tapShown()
        settle(1_500)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CreditDetailsFragment)

        // The phone turns: the screen is made again.
        val turned = screen.recreate().get()
        settle(1_500)
        val turnedHost = turned.supportFragmentManager.findFragmentById(R.id.fcNavCredits) as credits.ui.CreditsDashboardFragment
        assertTrue(turnedHost.childFragmentManager.primaryNavigationFragment is CreditDetailsFragment)
        assertEquals(R.id.creditDetails, turnedHost.navigationController.currentDestination?.id)
    }
}
