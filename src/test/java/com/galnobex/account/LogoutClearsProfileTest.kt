package com.galnobex.account

import com.galnobex.start.tapShown
import android.melon.com.database.core.DBStartUpConnector
import android.melon.com.database.entity.UserEntity
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.splash.LogoutSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences

/**
 * Logging out from the More menu: the confirmation dialog's Logout signs out at the server, the
 * session token and the profile database are cleared and the logout splash is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LogoutClearsProfileTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    @Test
    fun logoutFromMoreEndsTheSessionAndClearsTheData() {
        val standIn = CardsStandIn(app.server)
        val account = standIn.signUp()
        BasePreferences(app).putUserToken(account.token)
        // The DAO is read before the logout so the same handle can count the rows afterwards.
        val users = DBStartUpConnector.getHelper().getDao(UserEntity::class.java)
        // One row is seeded so that a count of zero at the end shows the logout deleted it.
        users.create(UserEntity().apply { setUserId("u1"); setName("Ana"); setPhoneNumber(account.phone) })

        val more = Robolectric.buildActivity(MoreDetailsActivity::class.java).setup().get()
        // Waits before tapping so the logout label can be found on the set-up screen.
        StartRun.idle(3_000)
        StartRun.tap(more.window.decorView, more.getString(R.string.my_profile_logout))
        StartRun.idle(300)
        // The cast fails the test if the latest dialog is not a MaterialDialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        dialog.getActionButton(DialogAction.POSITIVE).tapShown()

        // The logout splash has to be the first activity started, ahead of Landing.
        assertEquals(LogoutSplashActivity::class.java.name, StartRun.nextStarted()?.component?.className)
        assertNotNull(StartRun.nextStartedOf(LandingActivity::class.java))
        assertNull(BasePreferences(app).getUserToken())
        // countOf returns a Long, so the expected value is 0L; a boxed Int 0 would not be equal to
        // it.
        assertEquals(0L, users.countOf())
        // The server ended the session: the old token no longer works.
        assertTrue(runCatching { standIn.Account(account.phone, account.token).call("GET", "kyc/info", null) }.isFailure)
    }
}
