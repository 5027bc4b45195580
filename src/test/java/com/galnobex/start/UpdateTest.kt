package com.galnobex.start

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.galnobex.R
import com.galnobex.ui.onboarding.view.OnboardingActivity
import com.galnobex.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.server.StandInServer

/** The splash asks for the update the server requires of this version: a hard one opens the store page, a soft one can be put off. */
@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { server = StartRun.server() }
    @After fun tearDown() = server.stop()

    /** The splash's update prompt once shown, the server requiring version codes from [minimum] and offering [latest] (the app's is 9310100). */
    private fun prompt(minimum: Long, latest: Long): View {
        server.setAppVersions(minimum, latest)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        fun shown() = splash.supportFragmentManager.findFragmentByTag("generic-state-fragment") as DialogFragment?
        while (shown()?.view == null && System.currentTimeMillis() < end) StartRun.idle(100)
        StartRun.idle(500)
        return shown()!!.dialog!!.window!!.decorView
    }

    @Test
    fun hardUpdateOpensTheStorePage() {
        StartRun.tap(prompt(9310101, 9310101), RuntimeEnvironment.getApplication().getString(R.string.app_needs_update_action_update))
        val store = StartRun.nextStarted(3_000)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.galnobex", store.dataString)
    }

    @Test
    fun softUpdateCanBePutOff() {
        StartRun.tap(prompt(0, 9310101), RuntimeEnvironment.getApplication().getString(R.string.in_app_updates_flexible_ready_dialog_negative_button))
        assertEquals(OnboardingActivity::class.java.name, StartRun.nextStarted()?.component?.className)
    }
}
