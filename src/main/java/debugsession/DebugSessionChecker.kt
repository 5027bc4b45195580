package debugsession

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug

/** Tells whether the app runs in a debug session: a debugger attached or a debuggable build. */
class DebugSessionChecker {
    fun isDebugSession(context: Context): Boolean =
        Debug.isDebuggerConnected() || context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    companion object {
        /** Set once the checker thread has been started, so it runs once a process. */
        @JvmStatic
        var started: Boolean = false
    }
}
