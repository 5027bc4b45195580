package camera

import android.hardware.camera2.CameraCaptureSession

/** Capture-session state callbacks handed on to another thread. */
object SessionStateCallbacks {
    /** Hands each state change on to its callback. */
    class Forwarder(@JvmField val callback: CameraCaptureSession.StateCallback)
}
