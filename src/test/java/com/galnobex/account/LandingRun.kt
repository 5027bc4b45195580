package com.galnobex.account

import com.galnobex.start.tapShown
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import app.wallet.ServiceMode
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.marketing_consents.ui.MarketingConsentsFragment
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import com.galnobex.ui.payment.custom_view.pin.PinView
import identity.TokenService
import io.reactivex.rxjava3.core.Single
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The landing screens as a user goes through them: the phone number, the consents, the PIN pad. */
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

    companion object {
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        inline fun <reified T : View> all(view: View): List<T> = views(view).filterIsInstance<T>()
    }
}
