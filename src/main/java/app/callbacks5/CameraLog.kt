package app.callbacks5

import android.util.Log

/** Debug log lines of the camera code, under the caller's tag. */
object CameraLog {
    fun debug(tag: String) {
        Log.d(tag, "provideSurface")
    }
}
