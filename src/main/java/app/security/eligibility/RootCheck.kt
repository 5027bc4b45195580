/*
 * Reports whether any root indicator from rootUtils fires, combining app, binary, property, path,
 * build-tag and native probes.
 */
package app.security.eligibility

import android.os.Build

internal class RootCheck(
    private val rootEligibilityProvider: RootEligibilityProvider,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return with(rootEligibilityProvider.rootUtils) {
            // The || chain short-circuits, so each later probe runs only while every earlier one
            // has returned false.
            detectRootManagementApps() ||
                detectPotentiallyDangerousApps(null) ||
                checkForBinary("su") ||
                checkForDangerousProps() ||
                checkForRWPaths() ||
                // Builds signed with test-keys point to a custom ROM
                Build.TAGS?.contains("test-keys") == true ||
                checkSuExists() ||
                checkForRootNative() ||
                checkForBinary("magisk")
        }
    }
}
