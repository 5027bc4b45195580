// Stand-in for CameraX's ImageCapture under its shortened name (a UseCase, p_2): D is its request processor, x its session builder; z clears its pipeline, i tells whether cameraId is its camera, A builds its pipeline, y updates its session config, k tells the camera it was reset.
// h_2 is its capture request processor (a = the pending requests, b = the one in flight, c = its future, h = the lock; c() processes the next request); g_3 a capture request; i_2 its in-memory capture callback, j_2 its saved-image callback.
package androidx.camera.core

import android.util.Size
import androidx.camera.core.impl.m1_2
import androidx.camera.core.impl.p0_2
import concurrent.FutureAdapter
import java.util.ArrayDeque
import java.util.Deque

abstract class g_2 : p_2() {
    @JvmField
    var D: h_2? = null

    @JvmField
    var x: m1_2.b_2? = null

    abstract fun z()

    abstract fun i(cameraId: String): Boolean

    abstract fun A(cameraId: String, config: p0_2, resolution: Size): m1_2.b_2

    abstract fun y(sessionConfig: m1_2)

    abstract fun k()

    abstract class h_2 {
        @JvmField
        val a: Deque<g_3> = ArrayDeque()

        @JvmField
        var b: g_3? = null

        @JvmField
        var c: FutureAdapter.AdapterFuture<ImageProxy>? = null

        @JvmField
        val h = Any()

        abstract fun c()
    }

    class g_3

    abstract class i_2 : ImageCapture.OnImageCapturedCallback()

    interface j_2 : ImageCapture.OnImageSavedCallback
}
