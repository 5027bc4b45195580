package com.galnobex.paysdk

import com.galnobex.mpsdk.hce.WalletHceService
import android.content.Context
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import analytics.events.ContactlessEntryPoint
import app.quaneVex.auth.QuaneVexAuthFragment
import app.quaneVex.auth.QuaneVexExhaustedFragment
import app.quaneVex.auth.QuaneVexSuccessFragment
import app.quaneVex.auth.TapFragment
import com.galnobex.R
import com.galnobex.security.pin.ui.EnterPinState
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity
import pinentry.PinFragment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment
import intercom.IntercomNavigator
import device.DeviceInfo2
import device.FormFactor2
import device.OsName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A shop terminal's commands reach the app's HCE service, which answers them as the phone's
 * card: its payment application, its processing options, its record and, for the authorised
 * payment, an online cryptogram (ARQC). The card is provisioned and activated as in ActivatePaymentsTest, with no
 * single-use keys yet, the payment SDK started as at the app's start. The user opens the tap-to-pay
 * screen (as home's Pay opens it) and enters the app PIN on its pad: the keys-exhausted screen renews
 * the keys and asks for the PIN again; the user enters it, is asked to tap, goes back, opens the
 * screen again and enters the PIN, taps, and sees the payment succeed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PaymentsApp::class)
class TapToPayTest {
    private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    fun paymentFromTheTapToPayScreenGetsTheTerminalACryptogram() {
        val app = RuntimeEnvironment.getApplication() as PaymentsApp
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        app.provisionAndActivateCard(DeviceInfo2().apply {
            setDeviceName("Robolectric"); setFormFactor(FormFactor2.values().first()); setOSName(OsName.values().first())
            setOSVersion("35"); setMSISDN("+359870000000"); setNFCCapable(true)
        })

        // the tap-to-pay screen asks for the app PIN on its pad
        var screen = Robolectric.buildActivity(QuaneVexActivity::class.java,
            QuaneVexActivity.IntentBuilder.createIntent(app, ContactlessEntryPoint.PAY_BUTTON)).setup().get()
        fun shown() = screen.supportFragmentManager.findFragmentById(R.id.flFragContainer)
        fun pad() = (shown() as? QuaneVexAuthFragment)?.childFragmentManager?.findFragmentByTag("veAYUrybycKB62g6")
            ?.childFragmentManager?.findFragmentByTag("Y7WdMoOGSTZfXSQx") as PinFragment?
        waitUntil(15_000) { pad()?.getViewModel()?.state?.value is EnterPinState.Ready }
        StartRun.enterPin(pad()!!, "1357")
        // no keys left: the keys-exhausted screen renews them, then the payment asks for the PIN again
        waitUntil(15_000) { shown() is QuaneVexExhaustedFragment }
        assertTrue(shown().toString(), shown() is QuaneVexExhaustedFragment)
        waitUntil(30_000) { pad()?.getViewModel()?.state?.value is EnterPinState.Ready }
        StartRun.enterPin(pad()!!, "1357")
        // the payment is authorised on the phone's card and the screen asks for a tap
        waitUntil(15_000) { shown() is TapFragment }
        assertTrue(shown().toString(), shown() is TapFragment)
        // the user goes back and opens the screen again: the PIN authorises the card the first one selected; tap the terminal
        screen.onBackPressed()
        screen = Robolectric.buildActivity(QuaneVexActivity::class.java,
            QuaneVexActivity.IntentBuilder.createIntent(app, ContactlessEntryPoint.PAY_BUTTON)).setup().get()
        waitUntil(15_000) { pad()?.getViewModel()?.state?.value is EnterPinState.Ready }
        StartRun.enterPin(pad()!!, "1357")
        waitUntil(15_000) { shown() is TapFragment }
        StartRun.idle(1_000)
        assertTrue(shown().toString(), shown() is TapFragment)

        // the terminal: SELECT PPSE, SELECT the application it names, GET PROCESSING OPTIONS (the FCI asks
        // for no PDOL data), READ RECORD of the AFL's record, GENERATE AC (ARQC) with the CDOL1 data
        val service = Robolectric.buildService(WalletHceService::class.java).create().get()
        fun send(apdu: String) = hex(service.processCommandApdu(bytes(apdu), null)).also { assertEquals(it, "9000", it.takeLast(4)) }
        assertTrue(send("00A404000E325041592E5359532E444446303100").contains("4F07A0000000041010"))
        send("00A4040007A000000004101000")
        val gpo = send("80A8000002830000")
        assertEquals("770A82021980940408010100", gpo.dropLast(4))
        assertTrue(send("00B2010C00").startsWith("70"))
        // amount 10.00, no other amount, country 0100, TVR, currency 0975, 2026-12-18, purchase, unpredictable number
        val ac = send("80AE80001D" + "000000001000" + "000000000000" + "0100" + "0000000000" + "0975" + "261218" + "00" + "11223344" + "00")
        assertTrue(ac, ac.startsWith("77") && ac.contains("9F270180") && ac.contains("9F2608"))
        // the screen shows the payment's success
        waitUntil(10_000) { shown() is QuaneVexSuccessFragment }
        assertTrue(shown().toString(), shown() is QuaneVexSuccessFragment)
    }

    /** With no card on the phone the screen shows its error; its "Contact support" opens the support messenger. */
    @Test
    fun contactSupportOnTheErrorOpensTheMessenger() {
        val app = RuntimeEnvironment.getApplication() as PaymentsApp
        val screen = Robolectric.buildActivity(QuaneVexActivity::class.java,
            QuaneVexActivity.IntentBuilder.createIntent(app, ContactlessEntryPoint.PAY_BUTTON)).setup().get()
        // the messenger launcher as the Intercom SDK would give it, recording what it opens
        val opened = mutableListOf<Context>()
        screen.customerSupportLauncher = object : IntercomNavigator {
            override fun openMessenger(ctx: Context) { opened += ctx }
            override fun composeVerificationMessage(fragment: VerificationFragment, message: String) {}
            override fun composeActivationCodeMessage(fragment: EnterActivationCodeFragment, message: String?) {}
            override fun openMessengerFromFragment(fragment: Fragment) {}
        }
        fun dialog() = (screen.supportFragmentManager.findFragmentByTag("generic_state") as DialogFragment?)?.dialog?.takeIf { it.isShowing }?.window?.decorView
        waitUntil(15_000) { dialog() != null }
        val contact = dialog()!!.findViewById<Button>(R.id.btnSecondary)
        assertEquals(app.getString(R.string.global_btn_contact_support), contact.text.toString())
        contact.tapShown()
        waitUntil(5_000) { opened.isNotEmpty() }
        assertEquals(listOf<Context>(screen), opened)
        // the screen stays under the messenger, unlike the dialog's finish
        assertFalse(screen.isFinishing)
    }
}
