package app.camera.session

import android.hardware.camera2.CameraCaptureSession

/** Holds a capture session's callbacks. */
class CaptureSessionHolder {
    /** Hands capture events on to the wrapped [callback]. */
    class CaptureCallback(val callback: CameraCaptureSession.CaptureCallback)

    /** Hands session state changes on to the wrapped [callback]. */
    class Callback(@JvmField val callback: CameraCaptureSession.StateCallback)
}
