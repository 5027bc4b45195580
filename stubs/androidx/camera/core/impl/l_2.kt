// Stand-in for CameraX's CameraCaptureCallback under its shortened name: c is told of a failed capture, b of a completed one.
package androidx.camera.core.impl

abstract class l_2 : CameraCaptureCallback() {
    open fun c(failure: n_2?) {}

    open fun b(result: t_2?) {}

    override fun onCaptureFailed(captureConfigId: Int, failure: CameraCaptureFailure) {
        c(failure as? n_2 ?: n_2(n_2.a_2.valueOf(failure.reason.name)))
    }
}
