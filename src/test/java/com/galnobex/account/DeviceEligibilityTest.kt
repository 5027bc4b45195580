package com.galnobex.account

import android.app.Application
import android.app.ActivityManager
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.security.eligibility.AppRunsOnEmulator
import app.security.eligibility.DeviceIntegrityChecker
import app.security.eligibility.DeviceRootDetected
import app.security.eligibility.EmulatorIndicator
import app.security.eligibility.RootEligibilityProvider
import com.galnobex.security.device_eligibility.RootEligibilityCheck
import com.scottyab.rootbeer.RootBeer
import crash.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** The on-device part of the eligibility check (A1): emulators and rooted phones are not eligible. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceEligibilityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun anEmulatorBuildIsReportedWithItsIndicator() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys")
        val result = DeviceIntegrityChecker(app, AppLogger.getInstance()).evaluate()
        val reason = ((result as Either.Left).value as Either.Right).value as AppRunsOnEmulator
        assertTrue(EmulatorIndicator.BUILD_FINGERPRINT in reason.failedChecks)
    }

    /** RootBeer with chosen probes firing (the host running the tests has its own su binary). */
    private class Probes(app: Application, val firing: Set<String>) : RootBeer(app) {
        override fun isRootedWithoutBusyBoxCheck() = "rooted" in firing
        override fun checkForRootNative() = "native" in firing
        override fun checkForMagiskBinary() = "magisk" in firing
        override fun checkForBusyBoxBinary() = "busybox" in firing
        override fun checkForSuBinary() = "su" in firing
        override fun checkForRWPaths() = "rw" in firing
        override fun checkSuExists() = "suExists" in firing
        override fun checkForDangerousProps() = "props" in firing
        override fun detectRootCloakingApps() = "cloaking" in firing
        override fun detectPotentiallyDangerousApps() = "dangerous" in firing
    }

    private fun rootCheck(vararg firing: String) =
        RootEligibilityProvider(Probes(app, firing.toSet()), app.getSystemService(ActivityManager::class.java)).evaluate()

    @Test
    fun aRootedPhoneIsIneligibleWithTheFirstCheckThatFired() {
        assertEquals(Either.Right(Unit), rootCheck())
        val reason = ((rootCheck("magisk", "su") as Either.Left).value as Either.Right).value as DeviceRootDetected
        // Only the first check in priority order is reported.
        assertEquals(setOf(RootEligibilityCheck.ROOT_BEER_MAGISK_BINARY), reason.failedChecks)
    }
}
