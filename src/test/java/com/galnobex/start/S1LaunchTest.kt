package com.galnobex.start

import android.preference.PreferenceManager
import com.galnobex.ui.landing.LandingActivity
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

/** S1: the splash loads the configuration from the server and routes the user. */
@RunWith(RobolectricTestRunner::class)
class S1LaunchTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { server = StartRun.server() }
    @After fun tearDown() = server.stop()

    private fun routeOfSplash(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return StartRun.nextStarted()?.component?.className
    }

    @Test
    fun newUserIsSentToTheTutorial() {
        assertEquals(OnboardingActivity::class.java.name, routeOfSplash())
    }

    @Test
    fun userWhoFinishedTheTutorialIsSentToLanding() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("was_landing_tutorial_completed", true).commit()
        assertEquals(LandingActivity::class.java.name, routeOfSplash())
    }
}
