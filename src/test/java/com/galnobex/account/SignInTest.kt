package com.galnobex.account

import com.galnobex.start.tapShown
import android.os.Handler
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClientFactory
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.resetpin.view.ResetPinFragment
import com.galnobex.ui.landing.signin.view.SignInFragment
import com.galnobex.ui.landing.signin.view.WrongPINExceededFragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.payment.custom_view.pin.PinView
import crypto3.AesEncryptor
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import retrofit2.Retrofit

/**
 * Signing in on this phone from the landing: the phone number (eligibility, the kept consents),
 * then the PIN on the sign-in pad (a wrong one is told on the pad, usable again); the app keeps the new session
 * and goes on to the SMS code step, whose code opens home on the PIN, and again after a relaunch.
 * The fifth wrong PIN locks the account and opens the too-many-wrong-PINs screen, whose button
 * sets a new PIN. Without a key pair on the phone the pad keeps the digits under its own key and still gives the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SignInTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    private val client = app.walletManager.paymentModule.restClientNew
    private val retrofitField = ApiClientFactory::class.java.getDeclaredField("mRetrofit").apply { isAccessible = true }
    private val appRetrofit = retrofitField.get(client)

    @After fun tearDown() {
        retrofitField.set(client, appRetrofit)
        AndroidKeyStoreStandIn.uninstall()
        unregisterCodeStep()
    }

    /** The SMS code step's presenter listens on the event bus for the SMS; later tests' codes are not for it. */
    private var codePresenter: Any? = null
    private fun unregisterCodeStep() = codePresenter?.let { if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it) }

    /** On Android Retrofit hands its answers (the wrong PIN's) to the main thread; on the JVM it would call back on OkHttp's thread. */
    private fun answersOnMain() = retrofitField.set(client, (appRetrofit as Retrofit).newBuilder().callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build())

    @Test
    fun phoneAndPinSignInKeepsTheSessionAndEndsOnHome() {
        val standIn = CardsStandIn(app.server)
        // An account made on another phone, its personal details filled in there.
        val account = standIn.signUp("1593")
        account.call("POST", "user-profile", """{"name":"Maria Petrova","email":"maria@example.org","birthday":"1990-04-12","countryCode":"BG"}""")
        val run = LandingRun(app).open()
        run.enterPhone(account.phone)
        // A returning user who accepted no optional consent is asked again, then goes to the PIN.
        run.acceptConsents()
        answersOnMain()
        val screen = run.screen<SignInFragment>()
        val pad = screen.binding!!.pinView
        // The screen's heading asks for the PIN; the pad's left key reads its "forgot PIN" action.
        StartRun.idle(500)
        val shown = StartRun.texts(screen.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf(R.string.sign_in_txt_primary, R.string.sign_in_btn_forgot_pin).map(app::getString)))
        // A wrong PIN first: it is told, and the pad is usable again (the PIN check's loading dialog is gone).
        run.enterPin(pad, "0000")
        val wrong = app.getString(R.string.sign_in_txt_primary_wrong_pin)
        val end = System.currentTimeMillis() + 10_000
        while (screen.binding!!.primaryText.text.toString() != wrong && System.currentTimeMillis() < end) StartRun.idle(100)
        StartRun.idle(500)
        assertEquals(wrong, screen.binding!!.primaryText.text.toString())
        assertNull(screen.childFragmentManager.findFragmentByTag("generic_state"))
        assertTrue(pad.views!!.button0.isClickable)
        run.enterPin(pad, "1593")

        // The account now awaits its activation: the SMS code step for this number follows.
        val code = run.screen<EnterActivationCodeFragment>()
        codePresenter = code.presenter
        val token = BasePreferences(app).getUserToken()!!
        assertNotEquals(account.token, token)
        // The kept token is a session of this account at the server.
        standIn.Account(account.phone, token).call("GET", "kyc/info", null)
        // The SMS code activates this phone: home opens on the account's PIN, as it does after a relaunch.
        run.receiveSmsCode(code, account.phone)
        run.endsOnHomeAndUnlocks("1593", "1539")
    }

    @Test
    fun theFifthWrongPinOpensTheWrongPinsScreenWhichSetsANewPin() {
        val account = CardsStandIn(app.server).signUp("1593")
        val run = LandingRun(app).open()
        run.enterPhone(account.phone)
        run.acceptConsents()
        answersOnMain()
        val pad = run.screen<SignInFragment>().binding!!.pinView
        repeat(5) {
            val end = System.currentTimeMillis() + 10_000
            // The pad takes keys again once it has shown the wrong PIN (the app's clock moves on meanwhile).
            while (!pad.views!!.button0.isClickable && System.currentTimeMillis() < end) StartRun.idleFor(100)
            run.enterPin(pad, "0000")
        }
        val locked = run.screen<WrongPINExceededFragment>()
        val setNew = locked.requireView().findViewById<Button>(R.id.btnSetNew)
        assertTrue(setNew.isShown && setNew.isEnabled)
        setNew.tapShown()
        run.screen<ResetPinFragment>()
    }

    /** A phone whose key store gives no key pair: the pad keeps its digits under its own AES key, equal digits apart, and still gives the PIN. */
    @Test
    fun withoutAKeyPairThePadKeepsEqualDigitsApartAndGivesThePin() {
        val account = CardsStandIn(app.server).signUp("1593")
        val run = LandingRun(app).open()
        run.enterPhone(account.phone)
        // The key store gives no keys (its pair generator stays): the screen's pad falls back to an AES key of its own.
        val store = AndroidKeyStoreStandIn.remove("KeyStore.AndroidKeyStore")
        GalnoBex::class.java.getDeclaredField("keyStoreContext").apply { isAccessible = true }.set(null, null)
        val pad = try { run.acceptConsents(); run.screen<SignInFragment>().binding!!.pinView }
            finally { AndroidKeyStoreStandIn["KeyStore.AndroidKeyStore"] = store }
        assertTrue(pad.pinStorage is AesEncryptor)
        var given: String? = null
        pad.pinListener = object : PinView.PinListener {
            override fun onPinCleared() = Unit
            override fun onPinFailed() = Unit
            override fun onPinEntered(pinBytes: ByteArray) { given = String(pinBytes) }
        }
        run.enterPin(pad, "1193")
        assertNotEquals(pad.pinDigits[0], pad.pinDigits[1])
        assertEquals("1193", given)
    }
}
