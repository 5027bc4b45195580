// Stand-in for a CameraX lambda under its shortened name (kind 1: VideoCapture's stream-update cancellation):
// marks the update done and takes the capture callback off the session builder.
package androidx.camera.core.impl

import java.util.concurrent.atomic.AtomicBoolean

class x0_2(
    private val kind: Int,
    private val completed: AtomicBoolean,
    private val sessionBuilder: SessionConfig.Builder,
    private val callback: CameraCaptureCallback
) : Runnable {
    override fun run() {
        completed.set(true)
        sessionBuilder.removeCameraCaptureCallback(callback)
    }
}
