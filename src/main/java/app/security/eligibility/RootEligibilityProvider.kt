/*
 * Decides whether the device looks rooted. It runs a list of RootBeer checks in order and stops at
 * the first positive one, and on older Android versions it also scans running service process
 * names for superuser tools. Both results feed a single DeviceRootDetected reason, or Unit when
 * neither finds anything.
 */
package app.security.eligibility

import android.app.ActivityManager
import android.os.Build
import com.galnobex.security.device_eligibility.RootEligibilityCheck
import com.scottyab.rootbeer.RootBeerNative
import app.either2.Either
import com.scottyab.rootbeer.RootBeer

internal class RootEligibilityProvider(
    internal val rootUtils: RootBeer,
    private val activityManager: ActivityManager
) : EligibilityProvider {

    override fun evaluate(): Either<Either<Nothing, EligibilityReason>, Unit> {
        // Each check is a lambda so that firstOrNull below runs them in order and skips every
        // check after the first hit.
        val rootEvidence: List<Pair<RootEligibilityCheck, () -> Boolean>> = listOf(
            RootEligibilityCheck.ROOT_BEER_IS_ROOTED to { rootUtils.isRootedWithoutBusyBoxCheck() },
            RootEligibilityCheck.ROOT_BEER_ROOT_NATIVE to { rootUtils.checkForRootNative() },
            RootEligibilityCheck.ROOT_BEER_MAGISK_BINARY to { rootUtils.checkForMagiskBinary() },
            RootEligibilityCheck.ROOT_BEER_BUSY_BOX_BINARY to { rootUtils.checkForBusyBoxBinary() },
            RootEligibilityCheck.ROOT_BEER_SU_BINARY to { rootUtils.checkForSuBinary() },
            RootEligibilityCheck.ROOT_BEER_RW_PATHS to { rootUtils.checkForRWPaths() },
            RootEligibilityCheck.ROOT_BEER_SU_EXISTS to { rootUtils.checkSuExists() },
            RootEligibilityCheck.ROOT_BEER_DANGEROUS_PROPS to { rootUtils.checkForDangerousProps() },
            RootEligibilityCheck.ROOT_BEER_DETECT_ROOT_CLOAKING_APPS to {
                // Short-circuit: the native library probe runs only when RootBeer's own
                // cloaking-app detection returns false.
                rootUtils.detectRootCloakingApps() || run {
                    RootBeerNative()
                    // a loaded native library that cannot be called counts as cloaking
                    RootBeerNative().wasNativeLibraryLoaded() && !(try {
                        RootBeerNative().setLogDebugMessages(false)
                        true
                    } catch (e: UnsatisfiedLinkError) {
                        false
                    })
                }
            },
            RootEligibilityCheck.ROOT_BEER_DETECT_POTENTIALLY_DANGEROUS_APPS to { rootUtils.detectPotentiallyDangerousApps() }
        )

        // Only the first positive check is kept; if the su binary and RW paths both match, just
        // ROOT_BEER_SU_BINARY is reported.
        val rootBeerLeftOrNull = rootEvidence.firstOrNull { (_, check) -> check() }?.first

        // running services are only inspected below API 26
        val processNames = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            emptySequence()
        else
            activityManager.getRunningServices(300)
                ?.asSequence()
                ?.map(RunningProcessName) ?: emptySequence()

        // Matching is a case-sensitive substring search over at most 300 requested services, and a
        // null service list counts as empty.
        val maybeRootProcessFound = processNames.firstOrNull {
            dp0.a_2.a.b("check process: $it")
            dp0.a_2.a.b("\"supersu\" in process=${it.contains("supersu")}; \"superuser in pricess\"=${it.contains("superuser")}")
            it.contains("supersu") || it.contains("superuser")
        } != null

        val rootingBinFound = if (maybeRootProcessFound)
            RootEligibilityCheck.RUNNING_PROCESSES_CHECK
        else
            null

        // The reported set holds at most two entries, e.g. {ROOT_BEER_MAGISK_BINARY,
        // RUNNING_PROCESSES_CHECK} when Magisk is the first positive check and a superuser service
        // runs.
        val eitherError = listOf(rootBeerLeftOrNull, rootingBinFound).any { it != null }
        return if (eitherError)
            Either.Left(Either.Right(DeviceRootDetected(listOfNotNull(rootBeerLeftOrNull, rootingBinFound).toSet())))
        else
            Either.Right(Unit)
    }
}
