package debugsession

import android.content.Context
import applog.AppLog

/** Runs the debug-session check off the main thread and logs a detected session. */
class DebugSessionTask(private val checker: DebugSessionChecker, private val context: Context) : Runnable {
    override fun run() {
        if (checker.isDebugSession(context)) {
            AppLog.tree.warn("Debug session detected")
        }
    }
}
