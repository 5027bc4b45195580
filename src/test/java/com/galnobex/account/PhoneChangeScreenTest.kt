package com.galnobex.account

import com.galnobex.start.tapShown
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClientFactory
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.resetphone.view.ResetPhoneFragment
import com.galnobex.ui.landing.signin.view.SignInFragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import verification.ui.VerificationMethod

/**
 * The registered phone number is changed from the sign-in's SMS code step: its phone number link
 * opens the phone change (Reset refused for a short number), the new number goes to the back office for review (the verification screen
 * shows the phone request).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PhoneChangeScreenTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    private val client = app.walletManager.paymentModule.restClientNew
    private val retrofitField = ApiClientFactory::class.java.getDeclaredField("mRetrofit").apply { isAccessible = true }
    private val appRetrofit = retrofitField.get(client)

    /** The module's Retrofit with the main-thread callback executor Retrofit uses on Android. */
    private fun mainThreadCallbacks() {
        val main = Handler(Looper.getMainLooper())
        retrofitField.set(client, (appRetrofit as Retrofit).newBuilder().callbackExecutor { main.post(it) }.build())
    }

    @After fun tearDown() {
        retrofitField.set(client, appRetrofit)
        AndroidKeyStoreStandIn.uninstall()
        unregisterCodeStep()
    }

    /** The SMS code step's presenter listens on the event bus for the SMS; later tests' codes are not for it. */
    private var codePresenter: Any? = null
    private fun unregisterCodeStep() = codePresenter?.let { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }

    /** Signs in [phone] (an account awaiting activation) and opens the phone change from its SMS code step's number link. */
    private fun openPhoneChange(run: LandingRun, phone: String): ResetPhoneFragment {
        run.enterPhone(phone)
        run.acceptConsents()
        // On Android Retrofit hands its answers to the main thread; on the JVM it would call back on OkHttp's thread.
        mainThreadCallbacks()
        // The sign-in leaves the account awaiting activation: the screen goes on to the SMS code step.
        run.enterPin(run.screen<SignInFragment>().binding!!.pinView, "1593")

        val code = run.screen<EnterActivationCodeFragment>()
        codePresenter = code.presenter
        code._binding!!.titleText.tapShown()
        StartRun.idle(500)
        return run.screen()
    }

    /** Types a new number and taps "Change phone number" once Reset is enabled: the verification screen. */
    private fun changeToANewNumber(run: LandingRun, change: ResetPhoneFragment): VerificationFragment {
        change.binding!!.phoneInput.editField.setText("889" + "%06d".format((System.nanoTime() / 1000) % 1_000_000))
        val end = System.currentTimeMillis() + 10_000
        while (!change.binding!!.btnReset.isEnabled && System.currentTimeMillis() < end) StartRun.idle(100)
        StartRun.tapLabel(change.requireView(), "Change phone number")
        return run.screen()
    }

    @Test
    fun theSmsStepsNumberLinkSendsANewNumberForReview() {
        val account = CardsStandIn(app.server).signUp("1593")
        val run = LandingRun(app).open()
        val change = openPhoneChange(run, account.phone)
        // A number too short to be one: Reset stays disabled.
        change.binding!!.phoneInput.editField.setText("87")
        StartRun.idle(500)
        assertFalse(change.binding!!.btnReset.isEnabled)

        val verification = changeToANewNumber(run, change)
        assertEquals(VerificationMethod.PHONE, verification.mode)
        // The back office has the request for this number.
        assertTrue(app.server.reviewVerification(account.phone, true))
    }

    /** Cancel on the verification screen while the server is out of reach: the call fails, and the loading it put up goes away again. */
    @Test
    fun cancellingWithTheServerOutOfReachTakesTheLoadingDownAgain() {
        val account = CardsStandIn(app.server).signUp("1593")
        val run = LandingRun(app).open()
        val verification = changeToANewNumber(run, openPhoneChange(run, account.phone))

        // The server goes out of reach, then the user taps Cancel.
        app.server.stop()
        StartRun.tapLabel(verification.requireView(), app.getString(R.string.cancel_verification_btn_cancel))
        StartRun.idle(1_000)
        assertNull(verification.childFragmentManager.findFragmentByTag("generic_state"))
    }
}
