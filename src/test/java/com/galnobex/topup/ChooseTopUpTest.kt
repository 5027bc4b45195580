package com.galnobex.topup

import com.galnobex.start.tapShown
import android.content.Intent
import android.net.ConnectivityManager
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PelleLioBinding5
import com.galnobex.R
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity
import com.galnobex.ui.payment.top_up.TopUpActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.JsonParser
import org.robolectric.shadows.ShadowDialog

/** Choosing how to top up: the method list offers card, bank transfer and credits; the dashboard's Top up sends an unverified user to KYC first and opens a verified user's card page (saved card listed, removable). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ChooseTopUpTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    /** Signs in as [account], opens home and taps the dashboard's Top up button; returns the screen it opened. */
    private fun tapTopUp(account: TransfersStandIn.Account): TopUpActivity {
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        // The system tells the app's network callback that the connected network is usable, until the
        // app's connectivity (the shared flow the tap reads once) says so: the flow takes each report on
        // a background thread, so a tap right after the report could still read "not connected" (its
        // server-error event has no observer) and open nothing.
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        val status = (ApplicationProvider.getApplicationContext<StandInApp>().component as app.di2.AppComponent).connectivityStatusProvider.get()
        val end = System.currentTimeMillis() + 10_000
        while (!kotlinx.coroutines.runBlocking { status.isConnected().first() } && System.currentTimeMillis() < end) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            StartRun.idle(100)
        }
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.receiveButton.tapShown()
        val intent = StartRun.nextStarted(15_000)!!
        assertEquals(TopUpActivity::class.java.name, intent.component!!.className)
        return StartRun.launch(intent) as TopUpActivity
    }

    @Test
    fun methodListOffersCardBankTransferAndCredits() {
        val account = standIn.verified()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        // As the card page opens it when a method has to be chosen.
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChooseTopUpMethodActivity::class.java)
        val screen = Robolectric.buildActivity(ChooseTopUpMethodActivity::class.java, intent).setup().get()
        StartRun.idle(3_000)
        val shown = StartRun.texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.choose_top_up_method_card_title)))
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.choose_top_up_method_bank_transfer_title)))
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.more_credits_label)))
        // The stand-in's configuration has cash top-ups switched off.
        assertFalse(shown.toString(), shown.contains(screen.getString(R.string.top_up_brivatec_type)))
    }

    @Test
    fun unverifiedUserIsSentToKycFirst() {
        val top = tapTopUp(standIn.activated())
        val next = StartRun.nextStarted(15_000)!!
        assertEquals(KYCActivity::class.java.name, next.component!!.className)
        assertEquals("Top Up", next.getStringExtra("key-kyc-started-from"))
        assertTrue(top.isFinishing)
    }

    @Test
    fun verifiedUserTopsUpWithTheSavedCardAndCanRemoveIt() {
        val account = standIn.verified()
        account.call("POST", "pas/credit-card", """{"cardNumber":"4111111111111111","cardholderNames":"Test User","expirationMonth":"12","expirationYear":"2035"}""")
        // The phone's payments are set up (the state the payment module lists cards in).
        com.galnobex.GalnoBex.instance.walletManager.cardModule.setWalletState(com.galnobex.mpsdk.api.io.CardStatus.ENABLED)
        val top = tapTopUp(account)
        // The card page lists the saved card.
        var shown = StartRun.texts(top.window.decorView)
        val end = System.currentTimeMillis() + 10_000
        while (!shown.contains("**** 1111") && System.currentTimeMillis() < end) { StartRun.idle(200); shown = StartRun.texts(top.window.decorView) }
        assertTrue(shown.toString(), shown.contains("**** 1111"))
        assertFalse(top.isFinishing)

        // Its menu asks to remove it; confirming removes it on the server.
        top.findViewById<android.view.View>(R.id.btnMore).tapShown()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).tapShown()
        fun saved() = JsonParser.parseString(account.call("GET", "pas/credit-card", null)).asJsonObject.getAsJsonArray("creditCards").size()
        val removed = System.currentTimeMillis() + 10_000
        while (saved() > 0 && System.currentTimeMillis() < removed) StartRun.idle(200)
        assertEquals(0, saved())
    }
}
