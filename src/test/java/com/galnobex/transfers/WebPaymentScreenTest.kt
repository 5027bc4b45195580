package com.galnobex.transfers

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.payment.authorize.AuthorizePaymentDialogFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.math.BigDecimal
import java.time.Duration

/**
 * From a merchant's payment link tapped on the phone: after the unlock PIN home runs the start it leaves, which shows
 * the payment for approval; the PIN pays it and the merchant's page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class WebPaymentScreenTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    /** Runs the main looper (and the screen's due frames) until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun aPaymentLinkIsPaidFromHome() {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val account = standIn.activated().apply { topUp(100) }
        val paymentId = standIn.server.startWebPayment("shop-1", "Book Shop", BigDecimal("12.30"), "EUR", "https://shop.example/done")

        // The merchant's payment link, tapped: the splash, the PIN, then home runs the kept start.
        val link = StartRun.branchLink("""{"~feature":"payment","merchant_id":"shop-1","payment_id":"$paymentId","${'$'}og_title":"Book Shop","${'$'}og_description":""}""")
        val home = StartRun.openLink(link, account.token) as NavigationActivity
        val dialogTag = AuthorizePaymentDialogFragment::class.java.simpleName
        waitUntil(15_000) { runCatching { (home.supportFragmentManager.findFragmentByTag(dialogTag) as AuthorizePaymentDialogFragment).viewModel.amount }.isSuccess }
        val dialog = home.supportFragmentManager.findFragmentByTag(dialogTag) as AuthorizePaymentDialogFragment
        assertEquals(0, BigDecimal("12.30").compareTo(dialog.viewModel.amount.value))
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog) != null }
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
        waitUntil(15_000) { BigDecimal("86.70").compareTo(account.balance()) == 0 }
        assertEquals(0, BigDecimal("86.70").compareTo(account.balance()))
        // Paid: the merchant's page opens.
        val started = mutableListOf<Intent>()
        waitUntil(15_000) { started += generateSequence { shadowOf(app).nextStartedActivity }; started.any { it.dataString == "https://shop.example/done" } }
        assertTrue(started.toString(), started.any { it.action == Intent.ACTION_VIEW && it.dataString == "https://shop.example/done" })
    }
}
