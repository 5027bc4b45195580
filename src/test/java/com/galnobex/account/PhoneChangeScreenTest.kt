package com.galnobex.account

import androidx.test.core.app.ApplicationProvider
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.resetphone.view.ResetPhoneFragment
import com.galnobex.ui.landing.signin.view.SignInFragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import signin2.UserSessionViewModel
import verification.ui.VerificationMethod

/**
 * A7: the registered phone number is changed from the sign-in's SMS code step: its phone number link
 * opens the phone change, the new number goes to the back office for review (the verification screen
 * shows the phone request).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PhoneChangeScreenTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    @After fun tearDown() = AndroidKeyStoreStandIn.uninstall()

    @Test
    fun theSmsStepsNumberLinkSendsANewNumberForReview() {
        val account = CardsStandIn(app.server).signUp("1593")
        val run = LandingRun(app).open()
        run.enterPhone(account.phone)
        run.acceptConsents()
        val signIn = run.screen<SignInFragment>()
        // The stand-in server never asks a sign-in for the SMS code: the session it would give, and the
        // sign-in's answer that opens the SMS code step (the screen's own observer of it navigates).
        BasePreferences(app).putUserToken(account.token)
        (signIn.presenter as UserSessionViewModel).handlePhoneResult.value = account.phone
        StartRun.idle(500)

        val code = run.screen<EnterActivationCodeFragment>()
        code._binding!!.titleText.performClick()
        StartRun.idle(500)

        val change = run.screen<ResetPhoneFragment>()
        val newPhone = "+359889" + "%06d".format((System.nanoTime() / 1000) % 1_000_000)
        change.binding!!.phoneInput.editField.setText(newPhone.removePrefix("+359"))
        val end = System.currentTimeMillis() + 10_000
        while (!change.binding!!.btnReset.isEnabled && System.currentTimeMillis() < end) StartRun.idle(100)
        change.binding!!.btnReset.performClick()

        val verification = run.screen<VerificationFragment>()
        assertEquals(VerificationMethod.PHONE, verification.mode)
        // The back office has the request for this number.
        assertTrue(app.server.reviewVerification(account.phone, true))
    }
}
