// Stand-in for CameraX's old VideoCapture use case (camera-core, gone from current camera-core) under its shortened name: the members the app's callers use.
package androidx.camera.core

import android.util.Size

abstract class q_2 {
    /** Whether cameraId is the camera the use case is bound to. */
    abstract fun i(cameraId: String): Boolean

    /** Sets the encoder up again for the camera at the resolution. */
    abstract fun B(resolution: Size, cameraId: String)

    /** Tells the camera the use case was reset. */
    abstract fun k()

    /** The step the use case posts to its own thread; the merged dispatcher runs it. */
    abstract fun C()
}
