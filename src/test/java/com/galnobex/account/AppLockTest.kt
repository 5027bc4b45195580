@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.galnobex.account

import android.content.Intent
import android.view.MotionEvent
import app.authdialog.AuthenticationDialogFragment
import androidx.test.core.app.ApplicationProvider
import app.status.CardStatus as AccountStatus
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.cards.CardsStandIn
import com.galnobex.lock_session.ui.UnlockActivity
import com.galnobex.security.authentication.ui.AuthenticationFragment
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport

/**
 * A signed-in user's launcher tap shows the unlock dialog over the splash; it stays while a
 * wrong PIN is typed and lets home open on the right one, which the server checks and the phone then
 * keeps: the next unlock checks it on the phone.
 * Five minutes after the last touch the app locks: the unlock screen opens over the home, and
 * the user's PIN entered on it unlocks the app (the screen closes). The five minutes pass on the
 * coroutines' clock, which the test moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AppLockTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    /** The coroutines' clock (their timers' time source), moved on by [skipped]; it waits in short steps so a move is seen soon. */
    private object MovedClock : kotlinx.coroutines.AbstractTimeSource() {
        @Volatile var skipped = 0L
        override fun currentTimeMillis() = System.currentTimeMillis() + TimeUnit.NANOSECONDS.toMillis(skipped)
        override fun nanoTime() = System.nanoTime() + skipped
        override fun wrapTask(block: Runnable) = block
        override fun trackTask() = Unit
        override fun unTrackTask() = Unit
        override fun registerTimeLoopThread() = Unit
        override fun unregisterTimeLoopThread() = Unit
        override fun parkNanos(blocker: Any, nanos: Long) = LockSupport.parkNanos(blocker, minOf(nanos, 20_000_000L))
        override fun unpark(thread: Thread) = LockSupport.unpark(thread)
    }

    @After fun tearDown() {
        kotlinx.coroutines.timeSource = null
        AndroidKeyStoreStandIn.uninstall()
        standIn.stop()
    }

    @Test
    fun theLaunchersUnlockDialogRefusesAWrongPinAndOpensHomeOnTheRightOne() {
        AndroidKeyStoreStandIn.install()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.signUp("1234").token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        // A phone without fingerprints or face enrolled: the dialog asks for the PIN.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(ApplicationProvider.getApplicationContext<StandInApp>()
            .getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val (dialog, pad) = unlockDialog()
        // The PIN pad is shown: the dialog stays, and a wrong PIN is refused.
        assertEquals(null, StartRun.nextStarted(1_000))
        StartRun.enterPin(pad, "9999")
        assertEquals(null, StartRun.nextStarted(1_000))
        assertTrue(dialog.isAdded)
        StartRun.enterPin(pad, "1234")
        assertEquals(NavigationActivity::class.java.name, StartRun.nextStarted()?.component?.className)

        // The PIN the server confirmed is kept on this phone: the next launcher tap's dialog checks it here, the server gone.
        val (again, padAgain) = unlockDialog()
        ApplicationProvider.getApplicationContext<StandInApp>().server.stop()
        StartRun.enterPin(padAgain, "1235")
        assertEquals(null, StartRun.nextStarted(1_000))
        assertTrue(again.isAdded)
        StartRun.enterPin(padAgain, "1234")
        assertEquals(NavigationActivity::class.java.name, StartRun.nextStarted()?.component?.className)
    }

    /** The launcher's tap: the splash's unlock dialog, once its PIN pad is ready. */
    private fun unlockDialog(): Pair<AuthenticationDialogFragment, pinentry.PinFragment> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        var dialog: AuthenticationDialogFragment? = null
        var pad: pinentry.PinFragment? = null
        val end = System.currentTimeMillis() + 15_000
        while (pad == null && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            dialog = splash.supportFragmentManager.findFragmentByTag("AuthenticationDialogFragment") as AuthenticationDialogFragment?
            pad = (dialog?.childFragmentManager?.findFragmentById(R.id.fragmentContainerView)?.childFragmentManager
                ?.findFragmentByTag("Y7WdMoOGSTZfXSQx") as pinentry.PinFragment?)
                ?.takeIf { it.getViewModel().state.value is com.galnobex.security.pin.ui.EnterPinState.Ready }
        }
        return dialog!! to pad!!
    }

    @Test
    fun fiveMinutesWithoutTouchLockTheAppAndThePinUnlocksIt() {
        kotlinx.coroutines.timeSource = MovedClock
        AndroidKeyStoreStandIn.install()
        val account = standIn.signUp("1234")
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)
        // The launcher's tap: the splash (which asks for the PIN itself, here already granted) opens the home.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        val home = StartRun.launch(StartRun.nextStarted()!!) as NavigationActivity
        StartRun.idle()
        // A touch starts the countdown; four minutes later nothing is locked yet.
        // (The lock's transparent overlay over the screen takes each touch first.)
        val overlay = home.findViewById<android.view.View>(R.id.transparent_overlay)
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        StartRun.idle(500)
        MovedClock.skipped += TimeUnit.MINUTES.toNanos(4)
        assertEquals(null, StartRun.nextStarted(1_000))
        MovedClock.skipped += TimeUnit.MINUTES.toNanos(1) + TimeUnit.SECONDS.toNanos(1)
        val opened = StartRun.nextStarted(5_000)!!
        assertEquals(UnlockActivity::class.java.name, opened.component!!.className)

        // A phone without fingerprints or face enrolled: the unlock screen asks for the PIN.
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(ApplicationProvider.getApplicationContext<StandInApp>()
            .getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val unlock = StartRun.launch(opened) as UnlockActivity
        val auth = unlock.supportFragmentManager.findFragmentById(R.id.unlockFragmentContainer) as AuthenticationFragment
        var pad: pinentry.PinFragment? = null
        val end = System.currentTimeMillis() + 15_000
        while (pad == null && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            pad = (auth.childFragmentManager.findFragmentByTag("Y7WdMoOGSTZfXSQx") as pinentry.PinFragment?)
                ?.takeIf { it.getViewModel().state.value is com.galnobex.security.pin.ui.EnterPinState.Ready }
        }
        StartRun.enterPin(pad!!, "1234")
        val done = System.currentTimeMillis() + 15_000
        // The unlock animation plays out on the screen's clock (its view seen as visible, which Robolectric's window never
        // reports to it), then the screen closes.
        unlock.findViewById<android.view.View>(R.id.unlockAnimationView).onVisibilityAggregated(true)
        while (!unlock.isFinishing && System.currentTimeMillis() < done) {
            StartRun.idle(100)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        }
        assertTrue(unlock.isFinishing)
    }
}
