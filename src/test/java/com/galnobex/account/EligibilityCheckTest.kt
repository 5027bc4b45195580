package com.galnobex.account

import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screens.MessageFragment

/**
 * A tablet (not eligible at the payment server) that types its number on the landing is told it
 * is not compatible (an eligible phone goes on in SignUpTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, qualifiers = "sw600dp")
class EligibilityCheckTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    @After fun tearDown() = AndroidKeyStoreStandIn.uninstall()

    @Test
    fun aTabletIsToldItIsNotEligible() {
        val run = LandingRun(app).open()
        run.enterPhone("+359887654321")
        var shown: MessageFragment? = null
        val end = System.currentTimeMillis() + 15_000
        while (shown?.view == null && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            shown = run.landing.supportFragmentManager.findFragmentByTag(MessageFragment::class.toString()) as MessageFragment?
        }
        val texts = StartRun.texts(shown!!.requireView())
        assertTrue(texts.toString(), app.getString(R.string.eligibility_not_compatible_title) in texts)
    }
}
