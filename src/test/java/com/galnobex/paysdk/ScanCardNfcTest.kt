/*
 * Drives an NFC card read from the add-card form through a Robolectric test. A shadow IsoDep plays
 * the card, answering commands by their hex prefix. Each test turns on NFC, opens the form, taps
 * its NFC button, and runs the scan screen it launches. It then delivers a mock tag and passes the
 * scan's result back to the form to check the filled-in fields. The card number lives in a
 * companion var that every test shares, so a test that changes it must restore it.
 */
package com.galnobex.paysdk

import com.galnobex.start.tapShown
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.settings2.AppPreferences
import com.galnobex.R
import com.galnobex.start.StartRun
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.scancardnfc.view.ScanNfcActivity
import device.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A contactless Mastercard held to the phone fills in the add-card form: the NFC button opens the
 * scan screen, which reads the card's number, expiry and holder over EMV and hands them back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScanCardNfcTest.CardOnPhone::class])
class ScanCardNfcTest {

    /** The card's chip: answers the EMV reads the way a Mastercard does. */
    @Implements(IsoDep::class)
    class CardOnPhone : ShadowIsoDep() {
        /**
         * The companion is static state, so it survives from test to test. The fifteen-digit test
         * puts the value back in its finally block.
         */
        companion object {
            /** The card number on the chip (a shorter one is padded with F, as EMV does). */
            var pan = "5413330089010434"
        }

        /**
         * The input bytes become uppercase hex, and the first matching prefix picks the reply.
         * Because only prefixes are compared, trailing bytes such as Le do not matter, and a
         * command that no prefix matches gets the error status 6A82.
         */
        @Implementation
        override fun transceive(data: ByteArray): ByteArray {
            val apdu = data.joinToString("") { "%02X".format(it) }
            // Every successful reply ends with the status word 9000, appended after its data.
            return bytes(when {
                apdu.startsWith("00A404000E325041592E5359532E4444463031") ->
                    "6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000041010870101" + "9000"
                apdu.startsWith("00A4040007A0000000041010") -> "6F0D8407A0000000041010A5025000" + "9000"
                apdu.startsWith("80A8") -> "8006198008010100" + "9000"
                // The number is padded to 16 characters before the fixed bytes that follow. For
                // example, "378282246310005" is sent as "378282246310005F", which keeps the
                // record's length the same for both tests.
                apdu.startsWith("00B2010C") ->
                    "701F" + "5A08" + pan.padEnd(16, 'F') + "5F2403271231" + "5F200C" + "4D5553544552" + "2F" + "4A4F484E20" + "9000"
                else -> "6A82"
            })
        }

        /**
         * Each two hex characters become one byte. Values above 7F wrap to negative Byte values,
         * which keep the same bits.
         */
        private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    /**
     * The server is stopped in finally, so the stop still runs when readCard throws on a failed
     * assertion.
     */
    @Test
    fun cardHeldToPhoneFillsInTheCardForm() {
        val server = StartRun.server()
        try {
            readCard("5413 3300 8901 0434")
        } finally {
            server.stop()
        }
    }

    @Test
    fun fifteenDigitCardHeldToPhoneFillsInTheCardForm() {
        val server = StartRun.server()
        // This is set before the form opens, so the card's reply carries the shorter number.
        CardOnPhone.pan = "378282246310005"
        try {
            readCard("3782 8224 6310 005")
        } finally {
            CardOnPhone.pan = "5413330089010434"
            server.stop()
        }
    }

    private fun readCard(number: String) {
        // The form's NFC button depends on the device reporting the NFC feature and an enabled
        // adapter, so both are set on the shadows before any screen is built.
        val app: Application = ApplicationProvider.getApplicationContext()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // What the splash records at launch, and the form's NFC button goes by.
        AppPreferences().setNfcCapable(DeviceUtils.isNfcSupported(app))
        // setup() runs create, start and resume, so the form is on screen before its button is
        // tapped.
        val form = Robolectric.buildActivity(AddCreditCardActivity::class.java).setup().get()
        StartRun.tapLabel(form.window.decorView, "Read the card with NFC")
        // This takes the intent the form started for a result. That same intent is reused to build
        // the scan screen and later to route its result back.
        val scan = shadowOf(form).nextStartedActivityForResult
        assertEquals(ScanNfcActivity::class.java.name, scan.intent.component!!.className)

        val controller = Robolectric.buildActivity(ScanNfcActivity::class.java, scan.intent).setup()
        val screen = controller.get()
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(screen))
        // enabledActivity is the activity the shadow adapter records as having switched on
        // foreground dispatch.
        assertEquals("the screen listens for cards while shown", screen, adapter.enabledActivity)
        // The card brings the screen through a pause: it stops listening, and stays open.
        controller.pause()
        assertEquals(screen, adapter.disabledActivity)
        controller.resume()
        assertFalse(screen.isFinishing)

        // A card seen by the NFC chip: an ISO-DEP (tech 3) tag.
        val tag = ReflectionHelpers.callStaticMethod<Tag>(
            Tag::class.java, "createMockTag",
            ClassParameter.from(ByteArray::class.java, byteArrayOf(1, 2, 3, 4)),
            ClassParameter.from(IntArray::class.java, intArrayOf(3)),
            ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
            ClassParameter.from(Long::class.javaPrimitiveType, 0L)
        )
        // The tag arrives as a new intent, as the platform delivers to an activity that is already
        // in the foreground.
        controller.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        // Gives the read work up to a second to run, so the screen can finish with its result.
        StartRun.idle(1_000)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // Hands the scan's result code and data to the form as its activity result for the
        // original request.
        shadowOf(form).receiveResult(scan.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        StartRun.idle()
        // The test expects the number in groups of four with the padding gone. For example,
        // "5413330089010434" shows as "5413 3300 8901 0434" and the fifteen-digit number as "3782
        // 8224 6310 005".
        assertEquals(number, form.cardNumberEdit()!!.text.toString())
        assertEquals("12/27", form.expDateEdit()!!.text.toString())
        assertEquals("JOHN MUSTER", form.cardHolderEdit()!!.text.toString())
    }
}
