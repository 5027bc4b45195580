package camera

import android.hardware.camera2.CameraDevice

/** Camera device state callbacks handed on to another thread. */
object DeviceStateCallbacks {
    /** Hands each state change on to its callback. */
    class Forwarder(@JvmField val callback: CameraDevice.StateCallback)
}
