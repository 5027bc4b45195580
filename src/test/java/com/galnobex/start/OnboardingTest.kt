package com.galnobex.start

import android.preference.PreferenceManager
import android.widget.Button
import com.galnobex.R
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.onboarding.view.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The intro tutorial; skipping it (back) marks it done, and finishing it opens landing, on its first screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun skippingTheTutorialOpensLandingAndIsRemembered() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        activity.onBackPressed()
        StartRun.idle()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getBoolean("was_landing_tutorial_completed", false))
        // The landing opens on its first screen (the support chat's client it takes is Intercom's stand-in here).
        val landing = StartRun.launch(StartRun.nextStarted()!!) as LandingActivity
        StartRun.idle()
        assertNotNull(landing.findCurrentFragment())
    }

    @Test
    fun nextWalksThroughTheSlides() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpOnboarding)
        val first = pager.currentItem
        activity.findViewById<Button>(R.id.btnNext).tapShown()
        StartRun.idle()
        assertEquals(first + 1, pager.currentItem)
    }
}
