package com.galnobex.transfers

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.deeplink.BranchInitHandler
import app.deeplink2.DeepLinkCallbacks
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.settings2.AppPreferences
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.SplashActivity
import deeplink.DeepLinkHandlerCallback
import org.json.JSONObject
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
import preferences.BasePreferences
import java.math.BigDecimal
import java.time.Duration

/** T8 from a merchant's payment link (N2): the start it leaves is run by home, which shows the payment for approval; the PIN pays it. */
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

        // The link's parameters as the splash's Branch session listener gets them.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        DeepLinkCallbacks(object : DeepLinkHandlerCallback { override fun onComplete() {} },
            BranchInitHandler(splash, Intent(Intent.ACTION_VIEW), AppPreferences(splash)), splash).onInitFinished(
            JSONObject().put("~feature", "payment").put("merchant_id", "shop-1").put("payment_id", paymentId)
                .put("\$og_title", "Book Shop").put("\$og_description", "").put("+clicked_branch_link", true), null)

        // Signed in, home runs the kept start: the payment's amount goes to the PIN dialog, the PIN on its pad pays it.
        BasePreferences(app).putUserToken(account.token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val dialogTag = AuthorizePaymentDialogFragment::class.java.simpleName
        waitUntil(15_000) { runCatching { (home.supportFragmentManager.findFragmentByTag(dialogTag) as AuthorizePaymentDialogFragment).viewModel.amount }.isSuccess }
        val dialog = home.supportFragmentManager.findFragmentByTag(dialogTag) as AuthorizePaymentDialogFragment
        assertEquals(0, BigDecimal("12.30").compareTo(dialog.viewModel.amount.value))
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog) != null }
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
        waitUntil(15_000) { BigDecimal("86.70").compareTo(account.balance()) == 0 }
        assertEquals(0, BigDecimal("86.70").compareTo(account.balance()))
    }
}
