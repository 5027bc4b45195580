// Stand-in for CameraX's CaptureBundle under its shortened name: it is the real interface; a is its capture stages, which getCaptureStages hands on.
package androidx.camera.core.impl

interface d0_2 : CaptureBundle {
    fun a(): List<g0_2>

    override fun getCaptureStages(): List<CaptureStage> = a()
}
