package com.galnobex.start

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.phyre_design.view.money.MoneyView
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** S4: the home opens on the dashboard, which loads and shows the wallet balance the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class S4DashboardTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    /** The first MoneyView under [view]: the dashboard's total. */
    private fun moneyView(view: View): MoneyView? = when (view) {
        is MoneyView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { moneyView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun dashboardShowsTheServersBalance() {
        val account = standIn.signUp()
        account.topUp(42)
        // The session the app keeps once signed in.
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)

        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)
        assertTrue(fragment is PelleLioFragment)
        val shown = moneyView((fragment as PelleLioFragment).requireView())?.getMoney()
        assertNotNull(shown)
        assertEquals(0, account.balance().compareTo(shown!!.value))
        assertEquals("EUR", shown.currency.name)
    }
}
