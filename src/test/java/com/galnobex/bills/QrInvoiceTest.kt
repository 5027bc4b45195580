package com.galnobex.bills

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PelleLioBinding5
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.payment.authorize.PaymentState
import app.qrpayment.ScanQrCodeFragment
import com.galnobex.network.ServerUrls
import com.galnobex.R
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.transfers.tap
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

/** A merchant's QR invoice scanned on the dashboard's Pay screen, its amount paid from the wallet with the PIN typed on the dialog's pad. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class QrInvoiceTest {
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
    fun scanAnInvoiceThenPayItsAmount() {
        // The PIN dialog's key pair comes from the Android key store (a stand-in); no biometrics: the PIN goes on the pad.
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        // The scanner's beep: the phone's media player plays a short sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        // KYC verified, on a phone with NFC: the dashboard shows its Pay button.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        val account = standIn.verified().apply { topUp(100) }
        BasePreferences(app).putUserToken(account.token)

        // The merchant's invoice and its QR code: a Branch link (an address on a ".link" host) whose data names the billing identifier.
        val id = standIn.server.issueQrInvoice("Corner Shop", BigDecimal("12.50"), "EUR")
        val made = account.call("POST", "v1/url", """{"branch_key":"key_standin_branch","alias":"corner-shop.link",
            "data":{"account":"$id","action":"Corner Shop","${'$'}og_title":"Corner Shop","iban":"","recipient":""}}""")
        val qrText = JsonParser.parseString(made).asJsonObject.get("url").asString

        // Home, then the dashboard's Pay button opens the scanner.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val pay = DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.fabAddLine
        waitUntil(10_000) { pay.isShown }
        tap(pay)
        val screen = StartRun.launch(StartRun.nextStarted()!!) as QRCodePaymentActivity
        StartRun.idle(500)
        val scanner = screen.supportFragmentManager.fragments.filterIsInstance<ScanQrCodeFragment>().single()

        // The camera's decoder hands the QR code's text to the callback the scanner gave its barcode view.
        val camera = scanner.requireView().findViewById<DecoratedBarcodeView>(R.id.barcode_scanner_decorated_barcode_view).barcodeView
        val decoded = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(camera) as BarcodeCallback
        decoded.barcodeResult(BarcodeResult(Result(qrText, null, null, BarcodeFormat.QR_CODE), null))

        // The invoice's amount goes to the PIN dialog; the PIN set at sign-up, typed on its pad, pays it.
        val dialogTag = AuthorizePaymentDialogFragment::class.java.simpleName
        waitUntil(15_000) { scanner.childFragmentManager.findFragmentByTag(dialogTag) != null }
        val dialog = scanner.childFragmentManager.findFragmentByTag(dialogTag) as AuthorizePaymentDialogFragment
        assertEquals(0, BigDecimal("12.50").compareTo(dialog.viewModel.amount.value))
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog) != null }
        val before = account.balance()
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
        waitUntil(15_000) { account.balance().compareTo(before) != 0 }

        assertEquals(0, before.subtract(BigDecimal("12.50")).compareTo(account.balance()))
        // Paid: the server no longer has it pending.
        assertEquals(404, okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(ServerUrls.walletApi + "qr-invoices/$id")
            .header("X-AUTH-TOKEN", account.token).build()).execute().use { it.code })
    }

    /**
     * The invoice [id]'s link tapped on the phone of the user of [token] (delivered to the splash, unlocked with the PIN),
     * then the home: its dashboard's payment dialog for the invoice.
     */
    private fun dialogForLink(id: String, token: String): AuthorizePaymentDialogFragment {
        val link = StartRun.branchLink("""{"account":"$id","action":"Corner Shop","${'$'}og_title":"Corner Shop"}""")
        val home = StartRun.openLink(link, token) as NavigationActivity
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val dialogTag = AuthorizePaymentDialogFragment::class.java.simpleName
        waitUntil(15_000) { dashboard.isAdded && dashboard.childFragmentManager.findFragmentByTag(dialogTag)?.view != null }
        return dashboard.childFragmentManager.findFragmentByTag(dialogTag) as AuthorizePaymentDialogFragment
    }

    /**
     * An invoice in leva is checked against the euro balance at the server's rates: 100 BGN (51.13 EUR) is more than
     * the 42 EUR held, the dialog offers a top-up; 60 BGN (30.68 EUR) is covered (unconverted, it would not be).
     */
    @Test
    fun anInvoiceInLevaIsCheckedAgainstTheEuroBalanceAtTheServersRates() {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val account = standIn.verified().apply { topUp(42) }

        val over = dialogForLink(standIn.server.issueQrInvoice("Corner Shop", BigDecimal("100"), "BGN"), account.token)
        val started = System.currentTimeMillis()
        waitUntil(15_000) { over.viewModel.uiState.value is PaymentState.InsufficientBalance }
        assertTrue(over.viewModel.uiState.value is PaymentState.InsufficientBalance)

        // The covered amount: given the time the first check took (and more), its dialog still asks to pay.
        val checked = System.currentTimeMillis() - started
        val within = dialogForLink(standIn.server.issueQrInvoice("Corner Shop", BigDecimal("60"), "BGN"), account.token)
        waitUntil(15_000) { within.viewModel.uiState.value is PaymentState.ConfirmPayment }
        assertEquals(0, BigDecimal("60").compareTo(within.viewModel.amount.value))
        waitUntil(2 * checked + 1_000) { within.viewModel.uiState.value !is PaymentState.ConfirmPayment }
        assertTrue(within.viewModel.uiState.value.toString(), within.viewModel.uiState.value is PaymentState.ConfirmPayment)
    }

    /** The invoice's link tapped on the phone: the start keeps it, and home's dashboard asks a verified user's PIN for its amount and pays it. */
    @Test
    fun invoiceLinkIsPaidFromHome() {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val account = standIn.verified().apply { topUp(100) }
        val id = standIn.server.issueQrInvoice("Corner Shop", BigDecimal("12.50"), "EUR")

        // Signed in, after the unlock PIN home's dashboard asks for the PIN to pay the invoice's amount.
        val dialog = dialogForLink(id, account.token)
        assertEquals(0, BigDecimal("12.50").compareTo(dialog.viewModel.amount.value))
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog) != null }
        val before = account.balance()
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
        waitUntil(15_000) { account.balance().compareTo(before) != 0 }

        assertEquals(0, before.subtract(BigDecimal("12.50")).compareTo(account.balance()))
    }
}
