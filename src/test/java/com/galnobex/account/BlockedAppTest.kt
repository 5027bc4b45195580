/*
 * Sets up a completed user whose single lock is already granted. It calls the token-deleted
 * handler directly, then follows a launcher start from the splash to the blocked screen and its
 * Sign in button. StartRun.nextStarted gives the intent of the next activity started, and
 * StartRun.launch brings that activity up. Each step therefore depends on the one before it. The
 * standIn is stopped after the test.
 */
package com.galnobex.account

import com.galnobex.start.tapShown
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.status.CardStatus as AccountStatus
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.mpsdk.api.io.PinRetryError
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.payment.blocked.view.BlockedActivity
import com.galnobex.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * Too many incorrect PINs: the server's token-deleted push (its reason: PIN retries exceeded)
 * blocks the app; at its next start the splash opens the blocked screen, which explains it, and its
 * Sign in opens the sign-in screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BlockedAppTest {
    /**
     * Wraps the StandInApp's server; tearDown stops it after each test.
     */
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun tooManyWrongPinsBlockTheAppUntilTheUserSignsInAgain() {
        // Stores the new account's token as the app's user token, so the start below runs as this
        // user.
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.signUp().token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        // With the single lock granted, the splash's route is not held at an unlock dialog.
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)
        // The push's handler, as the messaging service hands it the token-deleted payload's reason.
        GalnoBex.instance.analyticsProvider.handleTokenDeleted(PinRetryError.INCORRECT_PIN_RETRIES_EXCEEDED)

        val tap = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        val opened = StartRun.nextStarted()!!
        // The splash opening BlockedActivity rather than another screen shows that the handler's
        // call took effect.
        assertEquals(BlockedActivity::class.java.name, opened.component!!.className)
        val blocked = StartRun.launch(opened)
        StartRun.idle()
        // The title must be the incorrect-PIN variant, matching the reason passed to the handler.
        assertEquals(blocked.getString(R.string.blocked_screen_incorrect_pin_title), blocked.findViewById<TextView>(R.id.tvPrimary).text.toString())
        val signIn = blocked.findViewById<Button>(R.id.btnPrimary)
        assertEquals(blocked.getString(R.string.button_sign_in), signIn.text.toString())

        signIn.tapShown()
        // Waits up to 3 seconds for the sign-in screens to start.
        assertEquals(LandingActivity::class.java.name, StartRun.nextStarted(3_000)!!.component!!.className)
        // The default true makes a missing key fail too, so the flag must be stored as false.
        assertEquals(false, app.settings2.AppPreferences(blocked).preferences.getBoolean("is_app_blocked", true))
    }
}
