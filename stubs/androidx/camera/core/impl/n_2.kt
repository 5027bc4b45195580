// Stand-in for CameraX's CameraCaptureFailure under its shortened name; a_2 is its reason.
package androidx.camera.core.impl

open class n_2(reason: a_2) : CameraCaptureFailure(reason.reason) {
    enum class a_2(@JvmField val reason: CameraCaptureFailure.Reason) {
        ERROR(CameraCaptureFailure.Reason.ERROR)
    }
}
