/*
 * Looks for this app's own process among the system's not-responding error entries and hands the
 * short message plus the main thread's stack, as a JSON array of frame strings, to c_2.
 * AnrCheckTask runs the same check as a Runnable, fetching the ActivityManager via m9.i_2.b() and
 * then calling checkProcessErrors.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import ba.c_2
import ba.h_2
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrMonitor {

    val appUid: Int = Process.myUid()
    val scheduler: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    val anrCheckTask: Runnable = AnrCheckTask
    var lastStackTrace: String = ""

    @JvmStatic
    fun checkProcessErrors(activityManager: ActivityManager) {
        if (ea.a_2.b(AnrMonitor::class.java)) return
        try {
            // A null list means no process is in an error state, so the check ends with no work.
            val errorProcesses = activityManager.processesInErrorState ?: return

            for (process in errorProcesses) {
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == appUid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackArray = mainThread.stackTrace
                    val stackJson = JSONArray()
                    for (element in stackArray) {
                        stackJson.put(element.toString())
                    }
                    val stackTrace = stackJson.toString()
                    // Short-circuit order matters: a stack equal to the last one is dropped before
                    // h_2.y is called, and lastStackTrace changes only when both tests pass.
                    if (stackTrace != lastStackTrace && h_2.y(mainThread)) {
                        lastStackTrace = stackTrace
                        c_2(process.shortMsg, stackTrace).b()
                    }
                }
            }
        } catch (e: Throwable) {
            ea.a_2.a(AnrMonitor::class.java, e)
        }
    }

    object AnrCheckTask : Runnable {

        override fun run() {
            if (ea.a_2.b(this)) return
            try {
                val activityManager = m9.i_2.b().getSystemService("activity") as ActivityManager
                checkProcessErrors(activityManager)
            } catch (ignored: Exception) {
            } catch (e: Throwable) {
                // Ordinary Exceptions, such as a failed cast of the system service, are swallowed
                // by the catch above; only Errors and other non-Exception throwables reach this
                // handler.
                ea.a_2.a(this, e)
            }
        }
    }
}
