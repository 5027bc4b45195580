/*
 * Flags debugging signals by testing each one independently and collecting the ones that fire into
 * a set, so several signals can be reported together. An empty set yields Right(Unit), and any
 * member is reported as a DebugSessionDetected reason.
 */
package app.security.eligibility

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug
import app.either2.Either

// for debug checks we will use `Debug` object and debug bit flag from the installed app
internal class DebugEligibilityProvider(application: Application) : EligibilityProvider {
    private val context: Context = application
    private val debuggable: Boolean = false

    override fun evaluate(): Either<Either<Nothing, EligibilityReason>, Unit> {
        val debugPropCheck = if (debuggable) DebugSignal.DEBUG_PROPERTY else null

        val debugAttachedCheck = if (Debug.isDebuggerConnected() || (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            DebugSignal.FRAMEWORK
        } else {
            null
        }

        // Uses the same debuggable-flag test as the framework check, so a debuggable build with no
        // debugger attached yields {FRAMEWORK, CRASHLYTICS}.
        val crashlyticsCheck = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            DebugSignal.CRASHLYTICS
        } else {
            null
        }

        // Passing checks are null and get dropped, so an empty set means success and any member
        // becomes a failure wrapped as Left(Right(reason)).
        val failed = setOfNotNull(debugPropCheck, debugAttachedCheck, crashlyticsCheck)
        return if (failed.isEmpty()) Either.Right(Unit) else Either.Left(Either.Right(DebugSessionDetected(failed)))
    }
}
