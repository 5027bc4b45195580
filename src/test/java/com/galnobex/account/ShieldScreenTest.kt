package com.galnobex.account

import com.galnobex.start.tapShown
import android.app.Activity
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import app.crypto.CryptoUtils
import app.di2.AppComponent
import app.payment.activation.ActivationStep
import app.supply.Supplier2
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.ui.customview.SecureButton
import com.galnobex.ui.payment.digitization.ActivatePaymentsActivity
import com.galnobex.ui.payment.digitization.PaymentsActivationService
import com.galnobex.ui.payment.digitization.ReplenishSuccessHandler
import com.galnobex.ui.payment.shield.view.ShieldActivity
import com.galnobex.ui.splash.SplashActivity
import com.moengage.core.analytics.MoEAnalyticsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * An unsafe device gets the blocking shield screen: a touch through a screen overlay opens it
 * in overlay mode (its button closes it), and a phone without a screen lock gets the lock screen
 * with its "Screen Lock Not Set" event, whose button opens the lock settings and, once a lock is
 * set, goes back to the splash. The lock screen's title and its "why" link (BG) come with the
 * signed-in user's profile, read through the app's database and the server stand-in. Tap to pay
 * on a phone without a screen lock opens that lock screen too, once the card is digitised. A phone
 * with a screen lock whose key store cannot make the app's keys is blocked at the launcher's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ShieldScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        CryptoUtils.overlayCheckEnabled = true
        (app as StandInApp).server.stop()
    }

    private fun launch(intent: Intent): ShieldActivity =
        Robolectric.buildActivity(ShieldActivity::class.java, intent).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun aTouchThroughAnOverlayOpensTheShieldWhichClosesOnItsButton() {
        // A secure button of the app gets a touch that the system marks as obscured by an overlay.
        val button = SecureButton(app)
        val now = SystemClock.uptimeMillis()
        val props = arrayOf(MotionEvent.PointerProperties().apply { id = 0 })
        val coords = arrayOf(MotionEvent.PointerCoords().apply { x = 1f; y = 1f })
        val touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1f, 1f, 0, 0, 0,
            MotionEvent.FLAG_WINDOW_IS_OBSCURED)
        assertFalse(button.dispatchTouchEvent(touch))

        val started = shadowOf(app).nextStartedActivity!!
        assertEquals(ShieldActivity::class.java.name, started.component!!.className)
        val shield = launch(started)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.overlay_detected_title), text(shield, R.id.shield_title_text))
        assertEquals(app.getString(R.string.overlay_detected_primary_action), text(shield, R.id.shield_action_button))
        assertEquals("Contact support", text(shield, R.id.btnSecondaryAction))

        shield.findViewById<Button>(R.id.shield_action_button).tapShown()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shield.isFinishing)
        assertFalse(CryptoUtils.overlayCheckEnabled)
    }

    @Test
    fun aPhoneWithoutScreenLockIsSentToSetOneThenBackToTheSplash() {
        val keyguard = app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(keyguard).setIsDeviceSecure(false)
        // The phone's settings app answers the "set a new password" action.
        val settingsApp = ComponentName("com.android.settings", "com.android.settings.ChooseLock")
        shadowOf(app.packageManager).addActivityIfNotPresent(settingsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(settingsApp,
            IntentFilter(DevicePolicyManager.ACTION_SET_NEW_PASSWORD).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        MoEAnalyticsHelper.trackedEvents.clear()
        // A signed-in user living in Bulgaria.
        val account = CardsStandIn((app as StandInApp).server).signUp()
        account.call("POST", "user-profile", """{"name":"Maria Petrova","email":"maria@example.org","birthday":"1990-04-12","countryCode":"BG"}""")
        BasePreferences(app).putUserToken(account.token)

        val shield = launch(Intent(app, ShieldActivity::class.java)
            .putExtra("mode_extra", ShieldActivity.ShieldMode.MISSING_SCREEN_LOCK))
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 5_000
        while (MoEAnalyticsHelper.trackedEvents.none { it.first == "Screen Lock Not Set" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(MoEAnalyticsHelper.trackedEvents.map { it.first }.toString(),
            MoEAnalyticsHelper.trackedEvents.any { it.first == "Screen Lock Not Set" })
        val shown = System.currentTimeMillis() + 10_000
        while (text(shield, R.id.shield_title_text).isEmpty() && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(app.getString(R.string.screen_lock_missing_title), text(shield, R.id.shield_title_text))
        assertEquals(app.getString(R.string.why_we_need_this), text(shield, R.id.btnSecondaryAction))

        shield.findViewById<Button>(R.id.shield_action_button).tapShown()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(shield).nextStartedActivityForResult!!
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, settings.intent.action)

        // The user sets a lock and comes back: the app starts again from the splash.
        shadowOf(keyguard).setIsDeviceSecure(true)
        shadowOf(shield).receiveResult(settings.intent, Activity.RESULT_OK, null)
        assertEquals(SplashActivity::class.java.name, shadowOf(shield).nextStartedActivity!!.component!!.className)
    }

    @Test
    fun tapToPayWithoutScreenLockOpensTheShieldInItsLockMode() {
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(false)
        // A signed-in user living in Britain.
        val account = CardsStandIn((app as StandInApp).server).signUp()
        account.call("POST", "user-profile", """{"name":"Anna Weber","email":"anna@example.org","birthday":"1988-02-03","countryCode":"GB"}""")
        BasePreferences(app).putUserToken(account.token)
        val graph = (app as StandInApp).component as AppComponent
        val activate = Robolectric.buildActivity(ActivatePaymentsActivity::class.java,
            Intent(app, ActivatePaymentsActivity::class.java).putExtra("arg-view-mode", ActivationStep.TAP_PAY_BUTTON)).setup().get()

        // The payment SDK reports the card's credentials replenished: digitisation is complete, tap to pay may start.
        val service = (AppComponent::class.java.getField("paymentsActivationService").get(graph) as Supplier2<*>).get()
        ReplenishSuccessHandler(service as PaymentsActivationService).invoke("card-profile", 1)
        var started: Intent? = null
        val end = System.currentTimeMillis() + 5_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            started = shadowOf(activate).nextStartedActivity
        }

        assertEquals(ShieldActivity::class.java.name, started!!.component!!.className)
        assertEquals(ShieldActivity.ShieldMode.MISSING_SCREEN_LOCK, started.getSerializableExtra("mode_extra"))
        assertTrue(activate.isFinishing)
        val shield = launch(started)
        val shown = System.currentTimeMillis() + 10_000
        while (text(shield, R.id.shield_title_text).isEmpty() && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(app.getString(R.string.screen_lock_missing_title), text(shield, R.id.shield_title_text))
        assertEquals(app.getString(R.string.screen_lock_missing_action), text(shield, R.id.shield_action_button))
    }

    @Test
    fun aLockedPhoneWhoseKeyStoreMakesNoKeysIsBlockedAtTheStart() {
        // A screen lock is set, and this phone's key store (Robolectric has none) cannot make the app's key pair.
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val started = shadowOf(app).nextStartedActivity!!
        assertEquals(ShieldActivity.ShieldMode.ENCRYPTION_KEY_GENERATING_ERROR, started.getSerializableExtra("mode_extra"))
        assertTrue(splash.isFinishing)
        val shield = launch(started)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.encryption_unsuccessful_title), text(shield, R.id.shield_title_text))
        assertEquals(app.getString(R.string.global_btn_contact_support), text(shield, R.id.shield_action_button))
    }
}
