package com.galnobex.transfers

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PelleLioBinding5
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.qrpayment.ScanQrCodeFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.web_payments.QRCodePaymentActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowMediaPlayer
import preferences.BasePreferences
import java.math.BigDecimal
import java.time.Duration

/** An online merchant's payment QR code scanned on the dashboard's Pay screen, shown for approval and paid with the PIN; the merchant's page opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class WebPaymentQrCodeTest {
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
    fun aScannedMerchantsPaymentIsShownThenPaid() {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // KYC verified, on a phone with NFC: the dashboard shows its Pay button.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        val account = standIn.verified().apply { topUp(100) }
        BasePreferences(app).putUserToken(account.token)

        // The merchant's payment and its QR code: a Branch link (an address on a ".link" host) of the payment feature naming the merchant and the payment.
        val paymentId = standIn.server.startWebPayment("shop-1", "Book Shop", BigDecimal("12.30"), "EUR", "https://shop.example/done")
        val made = account.call("POST", "v1/url", """{"branch_key":"key_standin_branch","alias":"book-shop.link","data":{"~feature":"payment","~channel":"webpayments",
            "merchant_id":"shop-1","payment_id":"$paymentId","${'$'}og_title":"Book Shop","iban":"","recipient":""}}""")
        val qrText = JsonParser.parseString(made).asJsonObject.get("url").asString

        // Home, then the dashboard's Pay button opens the scanner, whose camera decodes the code.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val pay = DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.fabAddLine
        waitUntil(10_000) { pay.isShown }
        tap(pay)
        val screen = StartRun.launch(StartRun.nextStarted()!!) as QRCodePaymentActivity
        StartRun.idle(500)
        val scanner = screen.supportFragmentManager.fragments.filterIsInstance<ScanQrCodeFragment>().single()
        val camera = scanner.requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner_decorated_barcode_view).barcodeView
        val decoded = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(camera) as BarcodeCallback
        decoded.barcodeResult(BarcodeResult(Result(qrText, null, null, BarcodeFormat.QR_CODE), null))

        // The payment's amount goes to the PIN dialog; the PIN typed on its pad pays it.
        val dialogTag = AuthorizePaymentDialogFragment::class.java.simpleName
        waitUntil(15_000) { runCatching { (scanner.childFragmentManager.findFragmentByTag(dialogTag) as AuthorizePaymentDialogFragment).viewModel.amount }.isSuccess }
        val dialog = scanner.childFragmentManager.findFragmentByTag(dialogTag) as AuthorizePaymentDialogFragment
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
