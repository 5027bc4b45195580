package com.galnobex.account

import com.galnobex.start.tapShown
import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.wallet.ServiceMode
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.marketing_consents.ui.MarketingConsentsFragment
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.security.pin.ui.EnterPinState
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.custom_view.pin.PinView
import com.galnobex.ui.splash.SplashActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import identity.TokenService
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import pinentry.PinFragment
import java.time.Duration

/** The landing screens as a user goes through them: the phone number, the consents, the PIN pad, the SMS code, the unlock after. */
class LandingRun(val app: StandInApp) {
    lateinit var landing: LandingActivity

    /** Opens the landing (as the splash does after the tutorial), on a phone that gives what Robolectric lacks. */
    fun open(): LandingRun {
        // Robolectric has no Android key store (the PIN kept on the phone) and no Firebase services:
        // the key store stand-in, the push token the phone would give.
        AndroidKeyStoreStandIn.install()
        PaymentModuleImpl::class.java.getDeclaredField("tokenService").apply { isAccessible = true }
            .set(app.walletManager.paymentModule, object : TokenService {
                override fun getMessagingService(): Single<ServiceMode> = Single.just(ServiceMode.FCM)
                override fun getPushToken(): Single<String> = Single.just("push-token-of-this-phone")
            })
        landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        StartRun.idle(2_000)
        return this
    }

    /** The screen the landing shows now, waited for up to [millis] while it is not a [T]. */
    inline fun <reified T : Fragment> screen(millis: Long = 20_000): T {
        val end = System.currentTimeMillis() + millis
        while (landing.findCurrentFragment() !is T && System.currentTimeMillis() < end) StartRun.idle(100)
        return landing.findCurrentFragment() as? T ?: throw AssertionError("expected ${T::class.simpleName}, shown: ${landing.findCurrentFragment()}")
    }

    /** Types [phone] (a Bulgarian number, +359 being the preselected country) and taps Continue. */
    fun enterPhone(phone: String) {
        val screen = screen<EnterPhoneFragment>()
        screen.phoneInput.editField.setText(phone.removePrefix("+359"))
        StartRun.idle(1_000)
        // Under a loaded machine the number's check can enable Continue later.
        val end = System.currentTimeMillis() + 10_000
        while (!screen.continueButton.isEnabled && System.currentTimeMillis() < end) StartRun.idle(100)
        screen.continueButton.tapShown()
    }

    /** Ticks every consent the list shows and taps the enabled button (continue). */
    fun acceptConsents() {
        val view = screen<MarketingConsentsFragment>().requireView()
        all<CheckBox>(view).filter { !it.isChecked }.forEach { it.tapShown() }
        StartRun.idle(500)
        all<Button>(view).first { it.isShown && it.isEnabled && it !is CheckBox }.tapShown()
    }

    /** Taps the digits of [pin] on [pad], then lets the pad hand the PIN on (it waits 300 ms). */
    fun enterPin(pad: PinView, pin: String) {
        val keys = pad.views!!.let { listOf(it.button0, it.button1, it.button2, it.button3, it.button4, it.button5, it.button6, it.button7, it.button8, it.button9) }
        pin.forEach { keys[it.digitToInt()].tapShown() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        StartRun.idle(300)
    }

    /** On the SMS code step [code]: the code is sent again once its countdown ends, and the SMS Retriever hands its SMS to the app. */
    fun receiveSmsCode(code: EnterActivationCodeFragment, phone: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        StartRun.tapLabel(code.requireView(), "Resend code")
        var sms: String? = null
        val end = System.currentTimeMillis() + 10_000
        while (sms == null && System.currentTimeMillis() < end) { StartRun.idle(100); sms = app.server.smsCode(phone) }
        assertNotNull(sms)
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.packageName)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your GalnoBex code is $sms. Do not share it.\nFA+9qCX9VSu"))
    }

    /**
     * The flow's end: it starts the splash, whose unlock pad opens home on [pin] typed on its keys. Relaunched from the
     * launcher, the app's unlock pad refuses [wrong] and opens home on [pin].
     */
    fun endsOnHomeAndUnlocks(pin: String, wrong: String) {
        // A phone without fingerprints or face enrolled: the unlock dialog asks for the PIN.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        val splash = StartRun.launch(checkNotNull(StartRun.nextStartedOf(SplashActivity::class.java)) { "no splash; shown: ${landing.findCurrentFragment()}" })
        typeOnUnlockPad(splash, pin)
        assertEquals(NavigationActivity::class.java.name, StartRun.nextStarted()?.component?.className)
        val again = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val pad = typeOnUnlockPad(again, wrong)
        assertEquals(null, StartRun.nextStarted(1_000))
        assertTrue(pad.isAdded)
        pin.forEach { StartRun.tap(pad.requireView(), it.toString()) }
        assertEquals(NavigationActivity::class.java.name, StartRun.nextStarted()?.component?.className)
    }

    /** The unlock dialog [splash] shows: [pin] typed on its PIN pad's keys once they are ready. */
    private fun typeOnUnlockPad(splash: Activity, pin: String): PinFragment {
        var pad: PinFragment? = null
        val end = System.currentTimeMillis() + 15_000
        while (pad == null && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            pad = ((splash as FragmentActivity).supportFragmentManager.findFragmentByTag("AuthenticationDialogFragment")?.childFragmentManager
                ?.findFragmentById(R.id.fragmentContainerView)?.childFragmentManager?.findFragmentByTag("Y7WdMoOGSTZfXSQx") as PinFragment?)
                ?.takeIf { it.getViewModel().state.value is EnterPinState.Ready }
        }
        checkNotNull(pad) { "no unlock PIN pad on the splash" }
        pin.forEach { StartRun.tap(pad.requireView(), it.toString()) }
        return pad
    }

    companion object {
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        inline fun <reified T : View> all(view: View): List<T> = views(view).filterIsInstance<T>()
    }
}
