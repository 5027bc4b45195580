/*
 * Drives one payment from end to end: a verified account scans a QR code that an activated
 * friend's account made on the server, and the test checks that the send form opens with the
 * code's amount and that the PIN moves the money. The flow runs from the home activity to the
 * dashboard's Pay button, the QRCodePaymentActivity scanner, SendMoneyActivity and its
 * authorization dialog. Each screen loads asynchronously, so each step polls with waitUntil. The
 * camera is skipped by calling the barcode view's private callback with a decoded result.
 */
package com.galnobex.transfers

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.authdialog.BaseAuthorizationDialogFragment
import app.databinding.PelleLioBinding5
import app.qrpayment.ScanQrCodeFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment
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

/** A friend's payment QR code (a Branch link) scanned on the dashboard's Pay screen opens send money to them for the amount, paid with the PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ScanQrCodeTest {
    /**
     * Built on the app's own server, and its init points ServerUrls there, so the app and the
     * account helpers talk to the same server.
     */
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    /**
     * Runs after each test and undoes what the test set up: the server and the installed key
     * store.
     */
    @After fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    /** Runs the main looper (and the screen's due frames) until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        // Both checks run before every pass, so this returns at once if done already holds, and it
        // returns quietly on timeout, leaving the caller's assertion to fail.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            // Advancing the main looper's clock by 100 ms lets delayed posts and frames come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun aFriendsPaymentQrCodeOpensAP2pPaymentToThemForTheAmount() {
        // Installed before any screen starts, since the authorization dialog needs it for its key
        // pair.
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        // No biometrics, so the authorization dialog asks for the PIN on its pad.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        // Any media played reports a 200 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // KYC verified, on a phone with NFC: the dashboard shows its Pay button.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        // Topped up by 50, which is more than the 7.00 sent even after the 1% top-up fee.
        val me = standIn.verified().apply { topUp(50) }
        // Gets nothing else, so the last check can expect its balance to be exactly 7.
        val friend = standIn.activated()
        // The app then runs signed in as the payer.
        BasePreferences(app).putUserToken(me.token)

        // The friend's QR code: a Branch link asking 7.00 EUR to their number.
        val made = friend.call("POST", "v1/url", """{"branch_key":"key_standin_branch","alias":"ivan-pay.link","data":{"action":"qr_payment",
            "amount":"7.00","currency":"EUR","number":"${friend.phone}","name":"Ivan","brand":"PHYRE","iban":"","recipient":""}}""")
        // The server's short link is the text the QR code carries.
        val qrText = JsonParser.parseString(made).asJsonObject.get("url").asString

        // Home, then the dashboard's Pay button opens the scanner, whose camera decodes the code.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val pay = DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.fabAddLine
        waitUntil(10_000) { pay.isShown }
        tap(pay)
        // The cast checks that the Pay button started the QR payment screen.
        val screen = StartRun.launch(StartRun.nextStarted()!!) as QRCodePaymentActivity
        StartRun.idle(500)
        // single() fails unless exactly one scanner fragment is attached.
        val scanner = screen.supportFragmentManager.fragments.filterIsInstance<ScanQrCodeFragment>().single()
        val camera = scanner.requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner_decorated_barcode_view).barcodeView
        // The cast fails if the barcode view has no callback set yet.
        val decoded = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(camera) as BarcodeCallback
        // Only the text and the QR format are given; the raw bytes, the points and the camera
        // image stay null.
        decoded.barcodeResult(BarcodeResult(Result(qrText, null, null, BarcodeFormat.QR_CODE), null))

        // Send money to Ivan opens with the code's amount; Send and the PIN pay him.
        val send = StartRun.launch(StartRun.nextStartedOf(SendMoneyActivity::class.java, 15_000)!!) as SendMoneyActivity
        // Looked up again on every call, because a later load may replace the form, and it stays
        // null until the fragment has a view.
        fun form() = send.supportFragmentManager.fragments.filterIsInstance<SendMoneyFragment>().singleOrNull()?.takeIf { it.view != null }
        val amount = { form()?.requireView()?.findViewById<android.widget.EditText>(R.id.etAmount)?.text?.toString() }
        waitUntil(15_000) { !amount().isNullOrEmpty() && "Ivan" in StartRun.texts(send.window.decorView) }
        // compareTo ignores scale: the field may read "7" or "7.0", and either compares equal to
        // 7.00, whereas equals would fail on them.
        assertEquals(0, BigDecimal("7.00").compareTo(BigDecimal(amount()!!)))
        StartRun.idle(1_000)
        tap(form()!!.requireView().findViewById<android.widget.Button>(R.id.fragment_send_money_send_button))
        val dialogTag = BaseAuthorizationDialogFragment::class.java.simpleName
        // Found by its tag, the dialog class's simple name; the pad appears only after the
        // dialog's setup.
        waitUntil(15_000) { StartRun.pinPad(send.supportFragmentManager.findFragmentByTag(dialogTag)) != null }
        // 1234 is the PIN every signed-up account gets.
        StartRun.enterPin(StartRun.pinPad(send.supportFragmentManager.findFragmentByTag(dialogTag))!!, "1234")
        waitUntil(15_000) { BigDecimal("7").compareTo(friend.balance()) == 0 }
        // Needed because waitUntil does not fail on its own when it times out.
        assertEquals(0, BigDecimal("7").compareTo(friend.balance()))
    }
}
