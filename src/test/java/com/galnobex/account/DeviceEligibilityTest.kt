package com.galnobex.account

import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.security.eligibility.AppRunsOnEmulator
import app.security.eligibility.DeviceEligibilityError
import app.security.eligibility.DeviceRootDetected
import app.security.eligibility.EmulatorIndicator
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.security.device_eligibility.RootEligibilityCheck
import com.galnobex.start.StandInApp
import com.galnobex.start.UnrootedPhone
import com.galnobex.ui.landing.enterphone.EnterPhoneFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The on-device part of the eligibility check that the landing's phone screen runs: emulators and rooted phones are not eligible. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DeviceEligibilityTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()

    @After fun tearDown() {
        UnrootedPhone.binaries = emptySet()
        AndroidKeyStoreStandIn.uninstall()
    }

    /** Why the eligibility check of the landing's phone screen finds this phone not eligible. */
    private fun verdict(): DeviceEligibilityError {
        val screen = LandingRun(app).open().screen<EnterPhoneFragment>()
        val result = runBlocking { screen.eligibilityService.evaluate() }
        return ((result as Either.Left).value as Either.Right).value
    }

    @Test
    fun anEmulatorBuildIsReportedWithItsIndicator() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys")
        val reason = verdict().reasons.filterIsInstance<AppRunsOnEmulator>().single()
        assertTrue(EmulatorIndicator.BUILD_FINGERPRINT in reason.failedChecks)
    }

    @Test
    fun aRootedPhoneIsIneligibleWithTheFirstCheckThatFired() {
        // Magisk's and su's binaries on the phone: RootBeer's overall root check fires first, and only it is reported.
        UnrootedPhone.binaries = setOf("magisk", "su")
        val reason = verdict().reasons.filterIsInstance<DeviceRootDetected>().single()
        assertEquals(setOf(RootEligibilityCheck.ROOT_BEER_IS_ROOTED), reason.failedChecks)
    }
}
