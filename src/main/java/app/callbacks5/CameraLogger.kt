package app.callbacks5

import android.util.Log

/** Log lines of the camera code under the caller's tag (their messages are not kept). */
object CameraLogger {
    fun debug(tag: String) {
        Log.d(tag, "")
    }

    fun warn(tag: String) {
        Log.w(tag, "")
    }
}
