// Stand-in for CameraX's CameraCaptureMetaData.AeState under its shortened name: the auto-exposure states its callers compare with, each with the real state it stands for.
package androidx.camera.core.impl

enum class o_2(@JvmField val state: CameraCaptureMetaData.AeState) {
    CONVERGED(CameraCaptureMetaData.AeState.CONVERGED)
}
