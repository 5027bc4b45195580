package com.galnobex.start

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.credits.CreditsStandIn
import com.galnobex.phyre_design.view.money.MoneyView
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import app.databinding.PelleLioBinding5
import androidx.databinding.DataBindingUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNfcAdapter
import preferences.BasePreferences

/**
 * The home opens on the dashboard, which loads and shows the wallet balance the server holds (an amount in
 * another currency is checked against it at the server's rates: QrInvoiceTest). A tap on the amount hides
 * or shows it; the Pay button shows by its rule (KYC verified or payments activated, on a phone with NFC); an
 * unverified user's Send stays disabled whichever answer comes last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DashboardTest {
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

        // The server answers the balance after the KYC status (the user's: not verified).
        standIn.server.hold("GET", "pas/wallet/balances")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        standIn.server.release("GET", "pas/wallet/balances")
        StartRun.idle(2_000)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)
        assertTrue(fragment is PelleLioFragment)
        val shown = moneyView((fragment as PelleLioFragment).requireView())?.getMoney()
        assertNotNull(shown)
        assertEquals(0, account.balance().compareTo(shown!!.value))
        assertEquals("EUR", shown.currency.name)
        // The amount shows; a tap on it hides it, another shows it again.
        val amount = moneyView(fragment.requireView())!!.findViewById<TextView>(R.id.tvAmount)
        val text = amount.text.toString()
        assertNotEquals("* * *", text)
        assertTrue(amount.isShown && amount.isEnabled)
        amount.tapShown()
        assertEquals("* * *", amount.text.toString())
        amount.tapShown()
        assertEquals(text, amount.text.toString())
        // The latest activity shows the top-up (what it credited is the whole balance); the three action buttons are
        // told apart by their labels.
        assertTrue(StartRun.texts(fragment.requireView().findViewById(R.id.rvTransactions)).any { it.startsWith(text) })
        val buttons = DataBindingUtil.getBinding<PelleLioBinding5>(fragment.requireView())!!
        assertEquals(3, StartRun.texts(buttons.root).intersect(setOf(fragment.getString(R.string.wallet_dashboard_request_pay_button),
            fragment.getString(R.string.top_up), fragment.getString(R.string.wallet_dashboard_send_button))).size)
        // Not KYC verified: Send stays disabled.
        assertFalse(buttons.sendButton.isEnabled)
    }

    /** The dashboard's Send button is enabled for a KYC-verified user with money, and starts the send-money flow. */
    @Test
    fun sendIsEnabledForAVerifiedUserWithABalance() {
        // A user who may send: KYC verified on the server, money in the wallet.
        val verified = CreditsStandIn(standIn.server)
        verified.verify()
        val account = standIn.Account(verified.phone, verified.token)
        account.topUp(20)
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        // A phone with NFC.
        shadowOf(ApplicationProvider.getApplicationContext<StandInApp>().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)

        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val binding = DataBindingUtil.getBinding<PelleLioBinding5>(fragment.requireView())!!
        assertTrue(binding.sendButton.isEnabled)
        // The Pay button shows for a verified user on a phone with NFC.
        assertTrue(binding.fabAddLine.isShown)
        // Its tap, on a device whose network is up (as the system reports it to the app's network
        // callback), starts the send-money flow.
        assertEquals(SendFundsActivity::class.java.name, StartRun.tapSend(activity, binding.sendButton)?.component?.className)
    }

    /** A phone without NFC cannot pay, so even a verified user gets no Pay button. */
    @Test
    fun noPayButtonWithoutNfc() {
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val verified = CreditsStandIn(standIn.server)
        verified.verify()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(verified.token)

        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        assertFalse(DataBindingUtil.getBinding<PelleLioBinding5>(fragment.requireView())!!.fabAddLine.isShown)
    }
}
