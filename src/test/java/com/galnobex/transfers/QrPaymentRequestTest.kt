package com.galnobex.transfers

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PelleLioBinding5
import app.payment.qrcode.MakeQrCodePaymentFragment
import com.galnobex.R
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.web_payments.QRCodePaymentActivity
import com.galnobex.ui.payment.web_payments.make_qr_code.EnterQRCodeAmountScreen
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.net.URLEncoder
import java.time.Duration

/** The Pay screen's "My QR code" page asks for an amount and shows a QR code of a payment link carrying my number and the amount. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class QrPaymentRequestTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun stop() = standIn.stop()

    /** Runs the main looper (and the screen's due frames) until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun aRequestForAnAmountBecomesALinkCarryingMyNumberAndTheAmount() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        // KYC verified, on a phone with NFC: the dashboard shows its Pay button.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        val me = standIn.verified().apply { topUp(10) }
        BasePreferences(app).putUserToken(me.token)

        // Home, the Pay button, then the Pay screen's second page: my QR code.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val pay = DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.fabAddLine
        waitUntil(10_000) { pay.isShown }
        tap(pay)
        val screen = StartRun.launch(StartRun.nextStarted()!!) as QRCodePaymentActivity
        StartRun.tapLabel(screen.findViewById(R.id.view_tabs), screen.getString(R.string.my_qr_code_tab_title))
        StartRun.idle(1_000)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MakeQrCodePaymentFragment>().single()

        // Enter amount opens the amount screen: 12.50 confirmed goes back to the page.
        tap(page.requireView().findViewById<Button>(R.id.btnPrimary))
        val request = StartRun.nextStarted()!!
        val amountScreen = StartRun.launch(request) as EnterQRCodeAmountScreen
        amountScreen.findViewById<EditText>(R.id.text_view_amount).setText("12.50")
        StartRun.idle(600)
        tap(amountScreen.findViewById<Button>(R.id.btnPrimary))
        assertEquals(Activity.RESULT_OK, shadowOf(amountScreen).resultCode)
        shadowOf(screen).receiveResult(request, shadowOf(amountScreen).resultCode, shadowOf(amountScreen).resultIntent)

        // The page shows the QR code of a payment link for the amount, to my number.
        waitUntil(15_000) { page.branchLink != null && page.requireView().findViewById<ImageView>(R.id.image_view_qr_code).drawable != null }
        val link = page.branchLink
        assertNotNull(link)
        val data = JsonParser.parseString(me.call("GET", "v1/url?branch_key=key_standin_branch&url=" + URLEncoder.encode(link, "UTF-8"), null))
            .asJsonObject.getAsJsonObject("data")
        assertEquals("12.50", data.get("amount").asString)
        assertEquals("EUR", data.get("currency").asString)
        assertEquals(me.phone, data.get("number").asString)
        assertEquals("qr_payment", data.get("action").asString)
    }
}
