// Stand-in for CameraX's CameraCaptureMetaData.AfState under its shortened name: the auto-focus states its callers compare with, each with the real state it stands for.
package androidx.camera.core.impl

enum class q_2(@JvmField val state: CameraCaptureMetaData.AfState) {
    PASSIVE_FOCUSED(CameraCaptureMetaData.AfState.PASSIVE_FOCUSED),
    LOCKED_FOCUSED(CameraCaptureMetaData.AfState.LOCKED_FOCUSED)
}
