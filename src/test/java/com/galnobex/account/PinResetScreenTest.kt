package com.galnobex.account

import com.galnobex.start.tapShown
import android.os.Bundle
import com.galnobex.loyalty.composeTexts
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.resetpin.view.ResetPinFragment
import com.galnobex.ui.landing.signin.view.SignInFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment
import com.galnobex.ui.payment.custom_view.pin.PinView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import verification.ui.VerificationMethod

/**
 * A forgotten PIN is reset from the sign-in screen: "forgot PIN" on its pad, the new PIN twice,
 * and the reset goes to the back office for review (the verification screen shows the PIN request).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PinResetScreenTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    @After fun tearDown() = AndroidKeyStoreStandIn.uninstall()

    @Test
    fun forgotPinOnTheSignInPadSendsANewPinForReview() {
        val account = CardsStandIn(app.server).signUp("1593")
        val run = LandingRun(app).open()
        run.enterPhone(account.phone)
        run.acceptConsents()
        // The pad's left key reads "forgot PIN" on the sign-in screen.
        run.screen<SignInFragment>().binding!!.pinView.views!!.buttonClear.tapShown()
        StartRun.idle(500)

        val reset = run.screen<ResetPinFragment>()
        var pad: PinView? = null
        val end = System.currentTimeMillis() + 10_000
        while (pad == null && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            pad = reset.view?.findViewById(R.id.pinView)
        }
        run.enterPin(pad!!, "2468")
        run.enterPin(pad, "2468")

        val verification = run.screen<VerificationFragment>()
        assertEquals(VerificationMethod.PIN, verification.mode)
        // The back office has the request for this number.
        assertTrue(app.server.reviewVerification(account.phone, true))

        // Its result's push while the app is open: the phone screen says the new PIN is set.
        Robolectric.buildService(FCMListenerService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("phyre.code", "CHANGE_PIN_VERIFICATION_RESULT"); putString("phyre.data", """{"status":"APPROVED"}""") }))
        val phone = run.screen<EnterPhoneFragment>()
        val shown = System.currentTimeMillis() + 10_000
        while (phone.childFragmentManager.findFragmentByTag("generic_state")?.view == null && System.currentTimeMillis() < shown) StartRun.idle(100)
        val message = phone.childFragmentManager.findFragmentByTag("generic_state")!!.requireView()
        assertTrue((StartRun.texts(message) + composeTexts(message)).contains(app.getString(R.string.change_pin_generic_screen_approved_title)))
    }
}
