package com.galnobex.transfers

import android.net.ConnectivityManager
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.authdialog.BaseAuthorizationDialogFragment
import app.databinding.PelleLioBinding5
import app.jalnoren.JalnoRenFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetwork
import preferences.BasePreferences
import java.math.BigDecimal

/**
 * A donation from home's Send: the Friends tab's donation row (first in the list) opens send money for the
 * donation line, the amount and the PIN send it, and the server counts it as raised for that line at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DonationScreenTest {
    private val context = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(context.server)

    @After fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    @Test
    fun aDonationFromTheFriendsTabsDonationRowIsRaisedAtOnce() {
        AndroidKeyStoreStandIn.install()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        // A KYC-verified user: home's Send is enabled for one (an unverified user's is disabled).
        val sender = standIn.verified()
        sender.topUp(100)
        BasePreferences(context).putUserToken(sender.token)
        shadowOf(context).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")

        val send = openSendFromHome()
        // The Friends tab: its donation row, tapped, opens send money for the donation line.
        val donate = context.getString(R.string.donateDMSContactTitle)
        val friends = { send.supportFragmentManager.fragments.filterIsInstance<JalnoRenFragment>().single().requireView().findViewById<RecyclerView>(R.id.contactsContainer) }
        waitUntil(15_000) { send.supportFragmentManager.fragments.any { it is JalnoRenFragment && it.view != null } && donate in StartRun.texts(friends()) }
        tap((0 until friends().childCount).map { friends().getChildAt(it) }.first { donate in StartRun.texts(it) })
        val screen = StartRun.launch(StartRun.nextStarted()!!) as SendMoneyActivity
        fun form() = screen.supportFragmentManager.fragments.filterIsInstance<SendMoneyFragment>().singleOrNull()?.takeIf { it.view != null }
        waitUntil(15_000) { form() != null && donate in StartRun.texts(screen.window.decorView) }
        StartRun.idle(1_000)

        // The amount, Send, and the PIN on the authorization dialog's pad.
        form()!!.requireView().findViewById<EditText>(R.id.etAmount).setText("5")
        tap(form()!!.requireView().findViewById<Button>(R.id.fragment_send_money_send_button))
        val dialogTag = BaseAuthorizationDialogFragment::class.java.simpleName
        waitUntil(15_000) { StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag)) != null }
        StartRun.enterPin(StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag))!!, "1234")
        waitUntil(15_000) { BigDecimal("94").compareTo(sender.balance()) == 0 }

        // The donation left the wallet and was raised for the donation line at once (not kept pending).
        assertEquals(0, BigDecimal("94").compareTo(sender.balance()))
        val line = com.google.gson.JsonParser.parseString(sender.call("GET", "donation/contacts", null)).asJsonObject.getAsJsonArray("contacts")
            .map { it.asJsonObject }.single { it.get("phoneNumber").asString == "+359880000000" }
        assertEquals(0, BigDecimal("5").compareTo(line.getAsJsonObject("raised").get("value").asBigDecimal))
    }

    /** Home as a signed-in user opens it, then its dashboard's Send: the send screen. */
    private fun openSendFromHome(): SendFundsActivity {
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        waitUntil(10_000) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
            home.supportFragmentManager.findFragmentById(R.id.nav_host_container) is PelleLioFragment
        }
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        return StartRun.launch(StartRun.tapSend(home, DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.sendButton)!!) as SendFundsActivity
    }

    /** Runs the main looper until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }
}
