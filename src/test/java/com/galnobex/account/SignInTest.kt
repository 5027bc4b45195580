package com.galnobex.account

import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.resetpin.view.ResetPinFragment
import com.galnobex.ui.landing.signin.view.SignInFragment
import com.galnobex.ui.landing.signin.view.WrongPINExceededFragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * A3: signing in on this phone from the landing: the phone number (eligibility, the kept consents),
 * then the PIN on the sign-in pad; the app keeps the new session and goes on to the SMS code step.
 * A8: the fifth wrong PIN locks the account and opens the too-many-wrong-PINs screen, whose button
 * sets a new PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SignInTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    @After fun tearDown() {
        AndroidKeyStoreStandIn.uninstall()
        unregisterCodeStep()
    }

    /** The SMS code step's presenter listens on the event bus for the SMS; later tests' codes are not for it. */
    private var codePresenter: Any? = null
    private fun unregisterCodeStep() = codePresenter?.let { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }

    @Test
    fun phoneAndPinSignInKeepsTheSessionAndAsksForTheSmsCode() {
        val standIn = CardsStandIn(app.server)
        val account = standIn.signUp("1593")
        val run = LandingRun(app).open()
        run.enterPhone(account.phone)
        // A returning user who accepted no optional consent is asked again, then goes to the PIN.
        run.acceptConsents()
        val pad = run.screen<SignInFragment>().binding!!.pinView
        run.enterPin(pad, "1593")

        // The account now awaits its activation: the SMS code step for this number follows.
        codePresenter = run.screen<EnterActivationCodeFragment>().presenter
        val token = BasePreferences(app).getUserToken()!!
        assertNotEquals(account.token, token)
        // The kept token is a session of this account at the server.
        standIn.Account(account.phone, token).call("GET", "kyc/info", null)
    }

    @Test
    fun theFifthWrongPinOpensTheWrongPinsScreenWhichSetsANewPin() {
        val account = CardsStandIn(app.server).signUp("1593")
        val run = LandingRun(app).open()
        run.enterPhone(account.phone)
        run.acceptConsents()
        val pad = run.screen<SignInFragment>().binding!!.pinView
        repeat(5) {
            val end = System.currentTimeMillis() + 10_000
            while (!pad.views!!.button0.isClickable && System.currentTimeMillis() < end) StartRun.idle(100)
            run.enterPin(pad, "0000")
        }
        val locked = run.screen<WrongPINExceededFragment>()
        val setNew = locked.requireView().findViewById<Button>(R.id.btnSetNew)
        assertTrue(setNew.isShown && setNew.isEnabled)
        setNew.performClick()
        run.screen<ResetPinFragment>()
    }
}
