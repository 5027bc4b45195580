// Stand-in for CameraX's CameraCaptureMetaData.AwbState under its shortened name: the auto-white-balance states its callers compare with, each with the real state it stands for.
package androidx.camera.core.impl

enum class r_2(@JvmField val state: CameraCaptureMetaData.AwbState) {
    CONVERGED(CameraCaptureMetaData.AwbState.CONVERGED)
}
