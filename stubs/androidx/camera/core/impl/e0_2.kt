// Stand-in for CameraX's CaptureConfig under its shortened name: d holds the capture callbacks of the request.
package androidx.camera.core.impl

open class e0_2(@JvmField val config: CaptureConfig) {
    @JvmField
    val d: List<l_2> = config.cameraCaptureCallbacks.filterIsInstance<l_2>()
}
