package com.galnobex.topup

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

/** U1: choosing how to top up: the method list offers card, bank transfer and credits; the dashboard's Top up sends an unverified user to KYC first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class U1ChooseTopUpTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    /** Signs in as [account], opens home and taps the dashboard's Top up button; returns the screen it opened. */
    private fun tapTopUp(account: TransfersStandIn.Account): TopUpActivity {
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        // The system tells the app's network callback that the connected network is usable.
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.receiveButton.performClick()
        val intent = StartRun.nextStarted(5_000)!!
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
        val next = StartRun.nextStarted(5_000)!!
        assertEquals(KYCActivity::class.java.name, next.component!!.className)
        assertEquals("Top Up", next.getStringExtra("key-kyc-started-from"))
        assertTrue(top.isFinishing)
    }
}
