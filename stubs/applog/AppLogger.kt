// Stand-in for MoEngage's Logger under a project name (MoEngage is not on the class path): Printer.log writes the message and throwable through android.util.Log.
package applog

import android.util.Log

object AppLogger {
    /** Logger.log with its default arguments: no throwable; mask marks the arguments left out. */
    @JvmStatic
    fun logDefault(logger: Any?, level: Int, message: () -> String, mask: Int) = Printer.log(level, null, message)

    object Printer {
        @JvmStatic
        fun log(level: Int, t: Throwable?, message: () -> String) {
            if (level <= 1) Log.e("MoEngage", message(), t) else Log.d("MoEngage", message(), t)
        }
    }
}
