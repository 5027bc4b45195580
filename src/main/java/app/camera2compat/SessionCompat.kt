package app.camera2compat

import android.hardware.camera2.CameraCaptureSession

/** Camera2 session helpers. */
object SessionCompat {
    /** Hands capture events on to [callback] (on the executor it was registered with). */
    class CaptureCallbackExecutorWrapper(val callback: CameraCaptureSession.CaptureCallback)
}
