package com.galnobex.bills

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.payment.authorize.AuthorizePaymentDialogFragment
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.credits.CreditsStandIn
import com.galnobex.qr_invoices.domain.model.IxvaZaDeepLinkData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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

/** B7: a merchant's QR invoice handed to the home dashboard asks for the PIN on its amount; the PIN pays it from the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class QrInvoiceTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @Before fun keys() = AndroidKeyStoreStandIn.install()
    @After fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun payAScannedInvoiceFromTheDashboardWithThePin() {
        // A KYC-verified user with money in the wallet, signed in.
        val verified = CreditsStandIn(standIn.server)
        verified.verify()
        val account = standIn.Account(verified.phone, verified.token)
        account.topUp(100)
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val id = standIn.server.issueQrInvoice("Corner Shop", BigDecimal("12.50"), "EUR")

        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment

        // The invoice's link (billing identifier as its account): the dashboard asks for the PIN on the amount due.
        dashboard.viewModel.onIxvaZaDeepLink(IxvaZaDeepLinkData(id, null, "Corner Shop"))
        waitUntil(10_000) { dashboard.childFragmentManager.findFragmentByTag("AuthorizePaymentDialogFragment") != null }
        val dialog = dashboard.childFragmentManager.findFragmentByTag("AuthorizePaymentDialogFragment") as AuthorizePaymentDialogFragment
        waitUntil(5_000) { dialog.viewModel.amount.value.signum() != 0 }
        assertEquals(0, BigDecimal("12.50").compareTo(dialog.viewModel.amount.value))

        // Pay, then the PIN on the pad (no biometrics on this phone).
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val before = account.balance()
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog) != null }
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
        waitUntil(15_000) { account.balance().compareTo(before) != 0 }

        assertEquals(0, before.subtract(BigDecimal("12.50")).compareTo(account.balance()))
    }
}
